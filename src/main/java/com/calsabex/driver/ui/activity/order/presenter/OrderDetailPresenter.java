/*
 * Reports order events with a position to a PoolingCarApi and loads order details.
 * handleStatusChange sends the order id, event code, coordinates and type to reportTrack, then
 * uses the event code alone to choose one of eight view callbacks for the reply. loadOrderDetail
 * forwards a fetched OrderDetail to onDetailUpdated. Both methods return early when no view is
 * attached, and they check the view for null again inside the success callback because that
 * callback runs later.
 */
package com.calsabex.driver.ui.activity.order.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.order.api.PoolingCarApi;
import com.calsabex.driver.ui.activity.order.contract.ListMarker;
import com.calsabex.driver.ui.activity.order.contract.OrderEventView;
import com.calsabex.driver.ui.activity.order.contract.PoolingCarRepository;

import com.calsabex.driver.net.callback.ResultCallback;

public class OrderDetailPresenter extends BasePresenter<OrderEventView>
        implements ListMarker {


    PoolingCarRepository model;
    Context ctx;

    public OrderDetailPresenter(Context ctx) {
        this.ctx = ctx;
        this.model = new PoolingCarApi();
    }


    /**
     * eventCode is final so the callback can read it, while type, lat and lon only go to the
     * server. For example, eventCode "601" ends in onRouteNavigationResult. A code outside the
     * eight listed, such as "500", still sends the report but calls no view method.
     */
    public void handleStatusChange(String curOrderId, final String eventCode, double lat, double lon, int type) {
        if (!isViewAttached())
            return;
        model.reportTrack(curOrderId, eventCode, lat, lon, type, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                // The view can be gone by the time this reply arrives, so a null view skips all
                // dispatch.
                if (view == null) return;
                // Dispatch the result to the view callback matching the event code
                if (eventCode.equals("100")) {
                    view.onCallShipperResult(appBean);
                } else if (eventCode.equals("101")) {
                    view.onNavigationResult(appBean);
                } else if (eventCode.equals("102")) {
                    view.onStatusResult(appBean);
                } else if (eventCode.equals("201")) {
                    view.onConfirmOrderResult(appBean);
                } else if (eventCode.equals("403")) {
                    view.onLoadingTimeResult(appBean);
                } else if (eventCode.equals("601")) {
                    view.onRouteNavigationResult(appBean);
                } else if (eventCode.equals("602")) {
                    view.onStatusUpdateResult(appBean);
                } else if (eventCode.equals("603")) {
                    view.onUnloadArrivalResult(appBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    public void loadOrderDetail(String orderId, String driverId, String outTrade) {
        if (!isViewAttached())
            return;
        model.fetchOrderInfo(ctx, orderId, driverId, outTrade, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> appBean) {
                if (view != null) {
                    view.onDetailUpdated(appBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
