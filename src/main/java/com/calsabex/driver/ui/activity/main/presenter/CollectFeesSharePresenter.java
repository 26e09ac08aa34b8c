/*
 * Presenter for the shared fee-collection screen. Through a CollectFeesShareApiImpl it loads the
 * order detail, uploads one driver position and fetches a text result, and it passes each success
 * to the attached OrderInfoView. Every method sends nothing while no view is attached, and it
 * checks the view again when the response comes back. Only onSuccess reaches the view. Every
 * callback's onFailure and onError are empty, so a failed request leaves the screen unchanged.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.OrderInfoView;
import com.calsabex.driver.ui.activity.main.contract.CollectFeesShareApi;
import com.calsabex.driver.ui.activity.main.contract.ScoreMarker;
import com.calsabex.driver.ui.activity.main.order.CollectFeesShareApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

public class CollectFeesSharePresenter extends BasePresenter<OrderInfoView> implements ScoreMarker {
    private Context context;
    /**
     * Created once in the constructor and never replaced by this class.
     */
    CollectFeesShareApi model;

    /**
     * The field is typed CollectFeesShareApi but holds an CollectFeesShareApiImpl. The context is passed only to
     * the calls that take it.
     */
    public CollectFeesSharePresenter(Context context) {
        this.context=context;
        this.model = new CollectFeesShareApiImpl();
    }

    /**
     * Fetches the order detail, not a time value, and hands it to onDetailLoaded.
     */
    public void loadOrderTime(String orderId) {
        // No request is sent while no view is attached.
        if (!isViewAttached()) return;
        model.fetchOrderDetail(context, orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                // The view is checked again because the response comes later and the view may be
                // null by then.
                if (CollectFeesSharePresenter.this.view != null) {
                    CollectFeesSharePresenter.this.view.onDetailLoaded(result);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }


    /**
     * Only latitude and longitude are sent through pushLocation; no time value is sent. Success is
     * reported through onSuccess.
     */
    public void updateLocation(String orderId, double latitude, double longitude) {
        if (!isViewAttached()) return;
        // The arguments go as orderId, then latitude, then longitude. pushLocation's parameter
        // order must match, or the two coordinates are swapped on the way out.
        model.pushLocation(orderId,latitude ,longitude ,  new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (CollectFeesSharePresenter.this.view != null) {
                    CollectFeesSharePresenter.this.view.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }


    /**
     * statusCodes is forwarded unchanged. The AppBean<String> result goes to onTextReceived.
     */
    public void fetchTimeString(String orderId, int statusCodes) {
        if (!isViewAttached()) return;
        model.fetchText(context, orderId,statusCodes, new ResultCallback<AppBean<String>>() {
            @Override
            public void onSuccess(AppBean<String> result) {
                // This callback checks the view before using it, so a response that arrives after
                // the view is gone is dropped quietly.
                if (CollectFeesSharePresenter.this.view != null) {
                    CollectFeesSharePresenter.this.view.onTextReceived(result);
                }
            }

            // A failed request and an error status are both dropped, so onTextReceived only ever
            // gets a successful result.
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }
}
