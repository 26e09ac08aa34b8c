/*
 * Loads one order detail for an OrderSummaryView. requestOrderDetail checks that a view is
 * attached and asks the PoolOrderDetailImpl repository for the detail. A successful reply is
 * passed to onDetailLoaded.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.BannerMarker;
import com.calsabex.driver.ui.activity.main.contract.OrderSummaryView;
import com.calsabex.driver.ui.activity.main.contract.PoolOrderDetailApi;
import com.calsabex.driver.ui.activity.main.order.PoolOrderDetailImpl;
import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter for an OrderSummaryView that loads one order detail through PoolOrderDetailApi, backed by
 * PoolOrderDetailImpl.
 */
public class PoolOrderDetailPresenter extends BasePresenter<OrderSummaryView> implements BannerMarker {
    PoolOrderDetailApi repository;
    /**
     * Kept from the constructor and handed to fetchOrderDetailByRoute as its first argument.
     */
    Context context;

    public PoolOrderDetailPresenter(Context context) {
        this.context = context;
        repository = new PoolOrderDetailImpl();
    }

    public void requestOrderDetail(String orderId,int validateChannel,String lastOrderId,String taskId){
        if (!isViewAttached()){
            return;
        }
        // orderId, validateChannel, lastOrderId and taskId reach fetchOrderDetailByRoute in the
        // order they arrive here; none is checked or changed first.
        repository.fetchOrderDetailByRoute(context, orderId, validateChannel, lastOrderId, taskId, new ResultCallback<AppBean<OrderDetail>>() {

            @Override
            public void onSuccess(AppBean<OrderDetail> model) {
                // Tested again at reply time, since the attachment check ran only before the
                // request.
                if (view!=null) {
                    view.onDetailLoaded(model);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
