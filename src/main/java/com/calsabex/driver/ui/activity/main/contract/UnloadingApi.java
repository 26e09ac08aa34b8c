/*
 * Five asynchronous requests for one order, each answered through a ResultCallback: a full
 * submission, a text fetch by status code, order time, a location push and order detail.
 * pushLocation is the only one without a Context.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;

import com.calsabex.driver.net.callback.ResultCallback;

public interface UnloadingApi {
    /**
     * orderId, totalAmount, sign and field1 are Strings, and mode and requestCode are ints.
     * Neighbours of the same type can be swapped without a compile error, so keep this order.
     */
    void submitFull(Context context, String orderId, int mode, String totalAmount, String sign, String field1, int requestCode, ResultCallback<AppBean> resultCallback);

    void fetchText(Context context, String orderId, int statusCode, ResultCallback<String> resultCallback);

    void fetchOrderTime(Context context, String orderId, ResultCallback<AppBean<OrderTimeEntity>> resultCallback);

    void pushLocation(String orderId, double lat, double lon, ResultCallback<AppBean> resultCallback);

    void fetchOrderDetail(Context context, String orderId, ResultCallback<AppBean<OrderDetail>> resultCallback);
}
