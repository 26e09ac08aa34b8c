/*
 * Three asynchronous requests for one order, answered through ResultCallback: a text fetch keyed
 * by status code, a location push and an order-detail fetch. pushLocation is the only one taking
 * no Context.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

import com.calsabex.driver.net.callback.ResultCallback;

public interface CollectFeesApi {
    void fetchText(Context context, String orderId, int statusCode, ResultCallback<AppBean<String>> resultCallback);

    void pushLocation(String orderId, double lat, double lon, ResultCallback<AppBean> resultCallback);

    void fetchOrderDetail(Context context, String orderId, ResultCallback<AppBean<OrderDetail>> resultCallback);
}
