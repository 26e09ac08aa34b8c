/*
 * Connects a CollectExtraView to a CollectExtraModel for one order. It covers loading the order
 * detail, submitting three latitude/longitude pairs, and submitting a status with a reason code,
 * text, city code and a duration string. Each request is skipped when isViewAttached is false.
 * Otherwise the model gets the stored Context, the arguments and an anonymous ResultCallback. Its
 * success branch forwards the AppBean to onOrderUpdated, onCancelled or onFinished, so each
 * request is paired with a fixed view method.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.OrderApi;
import com.calsabex.driver.ui.activity.main.contract.PageMarker;
import com.calsabex.driver.ui.activity.main.contract.CollectExtraView;
import com.calsabex.driver.ui.activity.main.model.CollectExtraModel;

import com.calsabex.driver.net.callback.ResultCallback;

public class TripPresenter extends BasePresenter<CollectExtraView> implements PageMarker {
    /**
     * Declared as the OrderApi interface, so only OrderApi methods can be called on it here.
     */
    OrderApi model;
    Context context;

    /**
     * The context is kept for the model calls. The model is always a CollectExtraModel.
     */
    public TripPresenter(Context context) {
        this.context=context;
        this.model = new CollectExtraModel();
    }

    public void loadTripDetail(String orderId) {
        if (!isViewAttached()) return;
        model.loadOrderDetail(context, orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                // The result reaches onOrderUpdated only if the view is still non-null when the
                // callback runs.
                if (TripPresenter.this.view != null) {
                    TripPresenter.this.view.onOrderUpdated(result);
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
     * The three latitude/longitude pairs reach submitExtraFees in this order, with latitude before
     * longitude in each pair. Reordering the arguments changes which point the model gets.
     */
    public void submitExtraFees(String orderId, double latitude1, double longitude1, double latitude2, double longitude2, double latitude3, double longitude3) {
        if (!isViewAttached()) return;
        // The result of this submission is handed to onCancelled; this class reads nothing from
        // it.
        model.submitExtraFees(context, orderId, latitude1, longitude1,latitude2,longitude2,latitude3,longitude3, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (TripPresenter.this.view != null) {
                    TripPresenter.this.view.onCancelled(result);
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

    public void submitOrderStatus(String orderId, int reason, String content, String cityCode, String durationInTime1) {
        if (!isViewAttached()) return;
        // reason is an int code and durationInTime1 a String; both pass to submitOrderStatus
        // unchanged, and a success reaches the view through onFinished.
        model.submitOrderStatus(context, orderId, reason, content,cityCode,durationInTime1, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (TripPresenter.this.view != null) {
                    TripPresenter.this.view.onFinished(result);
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



}
