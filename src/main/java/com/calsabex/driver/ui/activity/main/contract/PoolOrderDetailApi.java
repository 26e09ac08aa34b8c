/*
 * One request: an order's detail looked up by order id, an int mode, a route id and a from-address
 * String, answered with an OrderDetail through ResultCallback.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

import com.calsabex.driver.net.callback.ResultCallback;

public interface PoolOrderDetailApi {
    void fetchOrderDetailByRoute(Context context, String orderId, int mode, String routeId, String fromAddress, ResultCallback<AppBean<OrderDetail>> resultCallback);
}
