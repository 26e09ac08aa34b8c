package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.OrderStateView;
import com.calsabex.driver.ui.activity.main.contract.ReportApi;
import com.calsabex.driver.ui.activity.main.contract.ShareMarker;
import com.calsabex.driver.ui.activity.main.order.OrderDispatchApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class OrderDispatchPresenter extends BasePresenter<OrderStateView> implements ShareMarker {
    ReportApi model;
    Context context;

    /**
     * The field is typed ReportApi but holds an OrderDispatchApi. The context is used only by
     * submitReport.
     */
    public OrderDispatchPresenter(Context context) {
        this.context=context;
        this.model = new OrderDispatchApi();
    }

    public void loadOrderDispatch(String orderId) {
        if (!isViewAttached()) return;
        // This fetchOrderDetail takes no context, unlike the other presenters' versions.
        model.fetchOrderDetail(orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                if (OrderDispatchPresenter.this.view != null) {
                    OrderDispatchPresenter.this.view.onDetailLoaded(result);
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
     * Only pushes the given position and reports success through onDone. No order list comes back
     * to the view.
     */
    public void loadNearbyOrders(String orderId, double latitude, double longitude) {
        if (!isViewAttached()) return;
        model.pushLocation(orderId,latitude ,longitude ,  new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (OrderDispatchPresenter.this.view != null) {
                    OrderDispatchPresenter.this.view.onDone(result);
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
     * All fields reach submitReport in this order. state is an int and reportDuration a double;
     * the rest are strings. Success is reported through onOpened.
     */
    public void dispatchOrder(String orderId, int state, String vehicleNumber, String reportName, String reportPhone, String plateNumber, String brand, double reportDuration) {
        if (!isViewAttached()) return;
        model.submitReport(context, orderId,state,vehicleNumber,reportName,reportPhone,plateNumber,brand,reportDuration, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (OrderDispatchPresenter.this.view != null) {
                    OrderDispatchPresenter.this.view.onOpened(result);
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
