/*
 * Sends two requests through a CancelRepushApi built in the constructor: repushOrder for an order
 * id and driver id pair, and fetchCancelReasons for a list of strings. Each method returns at once
 * when no view is attached. Only a successful result is forwarded, to onDetailLoaded or
 * onCancelReasonsLoaded, and error codes and throwables reach no callback.
 */
package com.calsabex.driver.ui.activity.order.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.ui.activity.order.api.CancelRepushApi;
import com.calsabex.driver.ui.activity.order.contract.CancelRepushRepository;
import com.calsabex.driver.ui.activity.order.contract.CancelRepushView;
import com.calsabex.driver.ui.activity.order.contract.OrderMarker;

import com.calsabex.driver.net.callback.ResultCallback;

public class CancelRepushPresenter extends BasePresenter<CancelRepushView>
        implements OrderMarker {


    /**
     * Package-private rather than private, so other classes in this package can read or reassign
     * the repository after construction.
     */
    CancelRepushRepository model;
    private Context ctx;

    public CancelRepushPresenter(Context ctx) {
        this.ctx = ctx;
        this.model = new CancelRepushApi();
    }

    public void loadOrderInfo(String orderId, String driverId) {
        if (!isViewAttached())
            return;
        // Unlike fetchCancelReasons below, repushOrder takes no Context. The AppBean is passed to the
        // view as received.
        model.repushOrder(orderId, driverId, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                view.onDetailLoaded(appBean);
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /**
     * The reasons arrive as AppBeans<String> and are passed to the view without filtering.
     */
    public void loadReasons() {
        if (!isViewAttached())
            return;
        model.fetchCancelReasons(ctx, new ResultCallback<AppBeans<String>>() {
            @Override
            public void onSuccess(AppBeans<String> appBeans) {
                view.onCancelReasonsLoaded(appBeans);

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
