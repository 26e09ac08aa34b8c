/*
 * Loads one page of a driver's orders through OrderListApi and shows it with
 * OrderListView.showOrders. The context and model are fixed in the constructor and reused for each
 * call. Only success reaches the view; the error callbacks are empty.
 */
package com.calsabex.driver.ui.fragment.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizOrder;
import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.ui.activity.order.api.OrderListApi;
import com.calsabex.driver.ui.fragment.view.OrderListView;

/**
 * Pages through the driver's orders of one status (driver/bizOrder/list2) for OrderCommFragment.
 */
public class OrderPresenter extends BasePresenter<OrderListView> {

    Context context;
    OrderListApi model;

    public OrderPresenter(Context context) {
        this.context = context;
        model = new OrderListApi();
    }

    public void loadOrders(int driverId, String orderStatus, int pageNum, int pageSize) {
        if (!isViewAttached()) return;
        // orderStatus arrives as text but the model takes an int. Input such as "2" becomes 2,
        // while a non-numeric or null value throws NumberFormatException here, before any request
        // is sent.
        model.fetchOrders(context, driverId, Integer.parseInt(orderStatus), pageNum, pageSize, new ResultCallback<AppBeans<BizOrder>>() {
            @Override
            public void onSuccess(AppBeans<BizOrder> appBeans) {
                // The reply comes back after the attach check, so view is tested again before use.
                if (view != null) {
                    view.showOrders(appBeans);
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
