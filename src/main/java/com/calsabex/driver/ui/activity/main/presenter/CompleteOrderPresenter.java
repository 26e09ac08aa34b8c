/*
 * Presenter for the order-completion screen. Through a CompleteOrderApiImpl it fetches the order
 * detail and sends a coded report, and it forwards each success to the attached CompleteOrderView.
 * Requests are skipped while no view is attached, and responses reach the view only if it is still
 * set. Failures and errors are swallowed without a view callback.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.CompleteOrderView;
import com.calsabex.driver.ui.activity.main.contract.CompleteOrderApi;
import com.calsabex.driver.ui.activity.main.contract.SearchMarker;
import com.calsabex.driver.ui.activity.main.order.CompleteOrderApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

public class CompleteOrderPresenter extends BasePresenter<CompleteOrderView> implements SearchMarker {
    /**
     * Package-private, so code in this package can read or replace it. It is held for as long as
     * the presenter lives.
     */
    Context context;
    CompleteOrderApi model;

    public CompleteOrderPresenter(Context context) {
        this.context=context;
        this.model = new CompleteOrderApiImpl();
    }

    /**
     * This only fetches the order detail and passes it to onDetailLoaded. No other request is made
     * here.
     */
    public void loadOrderDetail(String orderId) {
        if (!isViewAttached()) return;
        model.fetchOrderDetail(context, orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                // The response arrives later, so the view may be null by now and is checked again
                // before use.
                if (CompleteOrderPresenter.this.view != null) {
                    CompleteOrderPresenter.this.view.onDetailLoaded(result);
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
     * code is forwarded to fetchText unchanged, and no range is checked here.
     */
    public void reportShare(String orderId,int code) {
        if (!isViewAttached()) return;
        // The callback is typed ResultCallback<String>, not AppBean<String>, so onMessage receives
        // the plain string.
        model.fetchText(context, orderId,code, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (CompleteOrderPresenter.this.view != null) {
                    CompleteOrderPresenter.this.view.onMessage(result);
                }
            }

            // Failures and errors are dropped, so onMessage never hears of a report that did not
            // go through.
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }
}
