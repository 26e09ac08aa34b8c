/*
 * Five asynchronous requests, each answered through a ResultCallback: a process-step submission, a
 * location push, a code fetched as a plain String, order time chosen by an int type, and order
 * detail.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;

import com.calsabex.driver.net.callback.ResultCallback;

public interface UnloadingShareApi {
    /**
     * price, type and code are all Strings and index is an int, so a swap between the three
     * Strings compiles silently and callers must keep the order.
     */
    void submitProcessStep(Context context, String orderId, String price, String type, String code, int index, ResultCallback<AppBean> resultCallback);

    void pushLocation(String orderId, double lat, double lon, ResultCallback<AppBean> resultCallback);

    void fetchCode(Context context, String orderId, int statusCode, ResultCallback<String> resultCallback);

    void fetchOrderTimeByType(Context context, String orderId, int type, ResultCallback<AppBean<OrderTimeEntity>> resultCallback);

    void fetchOrderDetail(Context context, String orderId, ResultCallback<AppBean<OrderDetail>> resultCallback);
}
