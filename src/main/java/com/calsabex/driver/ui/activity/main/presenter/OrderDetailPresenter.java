/*
 * Fetches order data for an OrderCheckView through an OrderDetailModel in three forms: by order id
 * alone, by order id with a status, and as a text value for an order id and code. Each method
 * returns early unless the view is attached. It then calls the matching model method with the
 * stored Context. A successful AppBean goes to a different view method for each request, so the
 * view can tell which request produced a result by which callback fires.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.ListMarker;
import com.calsabex.driver.ui.activity.main.contract.OrderCheckView;
import com.calsabex.driver.ui.activity.main.contract.OrderDetailApi;
import com.calsabex.driver.ui.activity.main.model.OrderDetailModel;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 订单信息详情
 */
public class OrderDetailPresenter extends BasePresenter<OrderCheckView> implements ListMarker {
    /**
     * Declared as OrderDetailApi; the constructor always assigns an OrderDetailModel.
     */
    OrderDetailApi model;
    Context context;

    public OrderDetailPresenter(Context context) {
        this.context=context;
        this.model = new OrderDetailModel();
    }


    public void loadOrderDetail(String orderId) {
        if (!isViewAttached()) return;
        model.fetchOrderDetail(context, orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                // The view is read again at result time, so a view that became null after the
                // request receives nothing.
                if (OrderDetailPresenter.this.view != null) {
                    OrderDetailPresenter.this.view.onDetailRefreshed(result);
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

    public void loadOrderDetailWithStatus(String orderId,int status) {
        if (!isViewAttached()) return;
        // status is passed to fetchDetailByCode, and the result goes to onDetailUpdated rather
        // than onDetailRefreshed, which keeps the two detail loads apart on the view.
        model.fetchDetailByCode(context, orderId,status, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                if (OrderDetailPresenter.this.view != null) {
                    OrderDetailPresenter.this.view.onDetailUpdated(result);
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

    public void fetchOrderCode(String orderId,int code) {
        if (!isViewAttached()) return;
        // The result here is an AppBean of String delivered to onTextReceived, not an OrderDetail,
        // even though the same order id is sent.
        model.fetchTextWithCode(context, orderId,code, new ResultCallback<AppBean<String>>() {
            @Override
            public void onSuccess(AppBean<String> result) {
                if (OrderDetailPresenter.this.view != null) {
                    OrderDetailPresenter.this.view.onTextReceived(result);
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
