/*
 * Contract whose two calls take an explicit url and tag: one fetches an AppBean of OrderDetail for
 * an order number, and the other reports a latitude and longitude point with an activity status.
 */
package com.calsabex.driver.ui.activity.order.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface PoolingCarRepository {

    void fetchOrderInfo(Context context, String url, String tag, String orderNo, com.calsabex.driver.net.callback.ResultCallback<AppBean<OrderDetail>> callback);

    void reportTrack(String url, String tag, double lat, double lng, int activityStatus, com.calsabex.driver.net.callback.ResultCallback<AppBean> callback);
}
