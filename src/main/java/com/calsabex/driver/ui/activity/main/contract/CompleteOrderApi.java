/*
 * Two asynchronous requests for one order: the detail wrapped in AppBean, and a text result
 * delivered as a plain String. CompleteOrderApiImpl hands fetchText's arguments to
 * OrderStatusApi.queryStatus.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

import com.calsabex.driver.net.callback.ResultCallback;

public interface CompleteOrderApi {
    void fetchOrderDetail(Context context, String orderId, ResultCallback<AppBean<OrderDetail>> resultCallback);

    void fetchText(Context context, String orderId, int statusCode, ResultCallback<String> resultCallback);
}
