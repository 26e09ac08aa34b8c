/*
 * Declares three asynchronous requests, each answered through a ResultCallback: two submissions
 * that return a raw AppBean, and an order-detail fetch whose AppBean carries an OrderDetail.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

import com.calsabex.driver.net.callback.ResultCallback;

public interface CollectExtraShareApi {
    void submitTripBasic(Context context, String orderId, String orderNo, String result, String remark, int type, ResultCallback<AppBean> resultCallback);

    /**
     * All six coordinates are doubles, so the compiler cannot catch a swap; callers must pass
     * lat/lon, then latitude/longitude, then latitude2/longitude2 in exactly this order.
     */
    void submitTripRoute(Context context, String orderId, String orderNo, String result, String taskId, int type, double lat, double lon, double latitude, double longitude, double latitude2, double longitude2, ResultCallback<AppBean> resultCallback);

    void fetchOrderDetail(Context context, String orderId, ResultCallback<AppBean<OrderDetail>> resultCallback);
}
