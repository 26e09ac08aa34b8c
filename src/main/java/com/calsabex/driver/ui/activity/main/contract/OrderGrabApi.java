/*
 * Declares the two pool-order calls: grabbing with the driver's phone and String coordinates, and
 * fetching the order's detail.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Grabbing a pool order (implemented by OrderGrabApiImpl).
 */
public interface OrderGrabApi {
    void grabOrder(Context context, String orderNo, String telephone, String lat, String lon, ResultCallback<AppBean> callback);

    /**
     * Takes no Context, unlike grabOrder.
     */
    void getPoolOrderDetail(String orderNo, ResultCallback<AppBean<OrderDetail>> callback);
}
