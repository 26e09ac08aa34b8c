/*
 * Connects ConfirmOrderView to the ConfirmOrderApiImpl model. Each public method returns at once
 * if no view is attached; otherwise it starts one request and forwards a successful result to a
 * single view callback. Every onFailure and onError body is empty, so only success reaches the
 * view. The view field is checked for null again inside each success handler before it is used.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.ConfirmOrderView;
import com.calsabex.driver.ui.activity.main.contract.ReportApi;
import com.calsabex.driver.ui.activity.main.contract.ShareMarker;
import com.calsabex.driver.ui.activity.main.order.ConfirmOrderApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> implements ShareMarker {
    ReportApi model;
    Context context;

    /**
     * The field is typed ReportApi but holds an ConfirmOrderApiImpl. The context is used only by
     * submitReport.
     */
    public ConfirmOrderPresenter(Context context) {
        this.context=context;
        this.model = new ConfirmOrderApiImpl();
    }

    /**
     * Fetches the order detail without passing a Context and hands the response to onDetailLoaded.
     */
    public void loadOrderDispatch(String orderId) {
        if (!isViewAttached()) return;
        model.fetchOrderDetail(orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                // The response arrives later than the attach check above, so the view may be null
                // by now; this test keeps the callback from throwing.
                if (ConfirmOrderPresenter.this.view != null) {
                    ConfirmOrderPresenter.this.view.onDetailLoaded(result);
                }
            }

            // Transport failures and server error codes produce no view callback, here and in the
            // two other requests.
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }


    /**
     * Sends the position with latitude before longitude, the same order pushLocation takes, and
     * reports success through onDone.
     */
    public void updateLocation(String orderId, double latitude, double longitude) {
        if (!isViewAttached()) return;
        model.pushLocation(orderId,latitude ,longitude ,  new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (ConfirmOrderPresenter.this.view != null) {
                    ConfirmOrderPresenter.this.view.onDone(result);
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
     * All fields reach submitReport in this order. state and reportDuration are doubles;
     * the rest are strings. Success is reported through onOpened.
     */
    public void confirmBill(String orderId, double state, String vehicleNumber, String reportName, String reportPhone, String plateNumber, String brand, double reportDuration) {
        if (!isViewAttached()) return;
        // The stored context goes first here; the other two requests of this class are made
        // without it.
        model.submitReport(context, orderId,state,vehicleNumber,reportName,reportPhone,plateNumber,brand,reportDuration, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (ConfirmOrderPresenter.this.view != null) {
                    ConfirmOrderPresenter.this.view.onOpened(result);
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
