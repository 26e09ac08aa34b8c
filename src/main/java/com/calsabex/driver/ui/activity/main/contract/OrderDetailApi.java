/*
 * Declares order-detail lookups. All three take a Context and an order id, and the two code-based
 * variants add an int statusCode. Results come back through AppBean-wrapped callbacks.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

import com.calsabex.driver.net.callback.ResultCallback;

public interface OrderDetailApi {
    void fetchOrderDetail(Context context, String orderId, ResultCallback<AppBean<OrderDetail>> resultCallback);

    /**
     * This is the only method here whose payload is a String rather than an OrderDetail.
     */
    void fetchTextWithCode(Context context, String orderId, int statusCode, ResultCallback<AppBean<String>> resultCallback);

    void fetchDetailByCode(Context context, String orderId, int statusCode, ResultCallback<AppBean<OrderDetail>> resultCallback);
}
