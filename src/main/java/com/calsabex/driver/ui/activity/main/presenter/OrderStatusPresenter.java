/*
 * Drives a CollectExtraShareView through three trip steps for one order. These are loading its
 * detail, sending basic trip figures with a new order status, and sending the finished route with
 * amount, duration, photo, distances and start and end coordinates. Each method returns early when
 * no view is attached. Otherwise it calls one model method with the stored Context and an
 * anonymous ResultCallback. A successful AppBean goes to onDetailUpdated, onIdle or onHandled
 * respectively, and the two submit calls use the raw AppBean type.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.DriverMarker;
import com.calsabex.driver.ui.activity.main.contract.CollectExtraShareView;
import com.calsabex.driver.ui.activity.main.contract.CollectExtraShareApi;
import com.calsabex.driver.ui.activity.main.order.OrderStatusApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class OrderStatusPresenter extends BasePresenter<CollectExtraShareView> implements DriverMarker {
    CollectExtraShareApi model;
    /**
     * Held from construction and passed as the first argument to every model call.
     */
    Context context;

    /**
     * The field is typed CollectExtraShareApi but holds an OrderStatusApi. All calls below go through the
     * CollectExtraShareApi methods.
     */
    public OrderStatusPresenter(Context context) {
        this.context=context;
        this.model = new OrderStatusApi();
    }

    public void loadOrderStatus(String orderId) {
        // The same guard opens all three methods: without an attached view the model is not
        // called.
        if (!isViewAttached()) return;
        model.fetchOrderDetail(context, orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                if (OrderStatusPresenter.this.view != null) {
                    OrderStatusPresenter.this.view.onDetailUpdated(result);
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

    public void updateOrderStatus(String orderId, String kilometer, String quotaPrice, String content, int orderStatus) {
        if (!isViewAttached()) return;
        // kilometer and quotaPrice arrive as Strings and are passed through unparsed; orderStatus
        // is the only numeric argument in this call.
        model.submitTripBasic(context, orderId,kilometer,quotaPrice,content,orderStatus, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (OrderStatusPresenter.this.view != null) {
                    OrderStatusPresenter.this.view.onIdle(result);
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

    public void completeOrder(String orderId, String travelAmount, String travelDuration, String travelPhoto1,
                              int distance, double distance1, double startLng,
                              double startLat, double endLng, double endLat, double doubleDistance) {
        if (!isViewAttached()) return;
        // Arguments reach submitTripRoute by position in parameter order. startLng, startLat,
        // endLng, endLat, distance1 and doubleDistance are all doubles, so a swap among them would
        // still compile but send the wrong values.
        model.submitTripRoute(context, orderId,travelAmount,travelDuration,travelPhoto1,distance,distance1,startLng,startLat,endLng,endLat,doubleDistance, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                // onHandled receives the raw AppBean; no field of it is read here.
                if (OrderStatusPresenter.this.view != null) {
                    OrderStatusPresenter.this.view.onHandled(result);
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
