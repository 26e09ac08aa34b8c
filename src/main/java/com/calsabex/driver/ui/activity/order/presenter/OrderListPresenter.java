/*
 * Loads one page of orders through an OrderListApi and hands the result to the view. The view
 * shows its empty state whenever the request ends in an error code or a thrown failure, which
 * makes both failure paths reach the view, unlike in the other presenters here.
 */
package com.calsabex.driver.ui.activity.order.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizOrder;
import com.calsabex.driver.ui.activity.order.api.OrderListApi;
import com.calsabex.driver.ui.activity.order.contract.OrderListRepository;
import com.calsabex.driver.ui.activity.order.contract.OrderListView;
import com.calsabex.driver.ui.activity.order.contract.OrderQueryMarker;

import com.calsabex.driver.net.callback.ResultCallback;

public class OrderListPresenter extends BasePresenter<OrderListView>
        implements OrderQueryMarker {


    OrderListRepository model;
    private Context ctx;

    public OrderListPresenter(Context ctx) {
        this.ctx = ctx;
        this.model = new OrderListApi();
    }


    /**
     * type and orderType are forwarded separately to fetchOrders. Every callback checks the view
     * for null because the reply can arrive after the view is gone.
     */
    public void loadOrderList(int page, int limit, int type, int orderType) {
        if (!isViewAttached())
            return;
        model.fetchOrders(ctx, page, limit, type, orderType, new ResultCallback<AppBeans<BizOrder>>() {
            @Override
            public void onSuccess(AppBeans<BizOrder> appBeans) {
                if (view != null) {
                    view.onOrderListLoaded(appBeans);
                }
            }

            // onError and onFailure both end in showEmpty, so the view receives no error code or
            // message.
            @Override
            public void onError(int errorCode, String msg) {
                if (view != null) {
                    view.showEmpty();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.showEmpty();
                }
            }
        });
    }
}
