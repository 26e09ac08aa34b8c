/*
 * Presenter for the fee-collection screen. It forwards three requests to a CollectFeesApiImpl and
 * passes each successful result to the attached OrderListView. Each public method returns at once
 * while no view is attached, and every callback except fetchDriverCode's checks the view again.
 * Failures and errors are ignored, so the view is only ever told of success.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.OrderListView;
import com.calsabex.driver.ui.activity.main.contract.CollectFeesApi;
import com.calsabex.driver.ui.activity.main.contract.ZoneMarker;
import com.calsabex.driver.ui.activity.main.order.CollectFeesApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

public class CollectFeesPresenter extends BasePresenter<OrderListView> implements ZoneMarker {
    private Context context;
    /**
     * Package-private, so code in the same package can replace the implementation that the
     * constructor creates.
     */
    CollectFeesApi model;

    /**
     * The context is kept for fetchOrderDetail and fetchText. pushLocation does not take it.
     */
    public CollectFeesPresenter(Context context) {
        this.context=context;
        this.model = new CollectFeesApiImpl();
    }

    public void loadDriverInfo(String orderId) {
        // No request is sent while no view is attached.
        if (!isViewAttached()) return;
        model.fetchOrderDetail(context, orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                // The response arrives after the call returns, so the view is checked again here,
                // because it may be null by then.
                if (CollectFeesPresenter.this.view != null) {
                    CollectFeesPresenter.this.view.onDetailRefreshed(result);
                }
            }

            // Failures are dropped without telling the view, so a screen that waits on this result
            // gets no signal.
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }


    /**
     * Sends one position without a context. Success is reported through onDone.
     */
    public void updateDriverLocation(String orderId, double latitude, double longitude) {
        if (!isViewAttached()) return;
        // The arguments go as orderId, then latitude, then longitude, and must match the order of
        // CollectFeesApi's parameters or the coordinates are swapped.
        model.pushLocation(orderId,latitude ,longitude ,  new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (CollectFeesPresenter.this.view != null) {
                    CollectFeesPresenter.this.view.onDone(result);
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
     * statusCodes goes to fetchText unchanged. The view receives the AppBean<String> through
     * onTextReceived.
     */
    public void fetchDriverCode(String orderId,int statusCodes) {
        if (!isViewAttached()) return;
        model.fetchText(context, orderId,statusCodes, new ResultCallback<AppBean<String>>() {
            @Override
            public void onSuccess(AppBean<String> result) {
                // The view is used without a null check, so it must still be set when the response
                // arrives.
                view.onTextReceived(result);
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }
}
