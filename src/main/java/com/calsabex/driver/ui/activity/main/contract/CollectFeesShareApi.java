/*
 * Declares the calls a fee-collection screen makes for an order: pushing a latitude and longitude,
 * loading the order detail, and fetching text for a status code. Each call reports through
 * ResultCallback.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Only pushLocation takes no Context. fetchText returns its String inside AppBean.
 */
public interface CollectFeesShareApi {
    void pushLocation(String orderId, double lat, double lon, ResultCallback<AppBean> resultCallback);

    void fetchOrderDetail(Context context, String orderId, ResultCallback<AppBean<OrderDetail>> resultCallback);

    void fetchText(Context context, String orderId, int statusCode, ResultCallback<AppBean<String>> resultCallback);
}
