/*
 * Declares trip calls that push a location, fetch paged data near a point, load an order detail
 * and submit a trip result. Only submitTrip takes a Context.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

import com.calsabex.driver.net.callback.ResultCallback;

public interface TripApi {
    void pushLocation(String orderId, double lat, double lon, ResultCallback<AppBean> resultCallback);

    /**
     * After driverId come two ints and then three doubles, all positional; the callback receives a
     * bare String rather than an AppBean.
     */
    void fetchBargain(String driverId, int page, int pageSize, double lat, double lon, double radius, ResultCallback<String> resultCallback);

    void fetchOrderDetail(String orderId, ResultCallback<AppBean<OrderDetail>> resultCallback);

    /**
     * orderId, orderNo, result and taskId are four adjacent Strings, so argument order must match
     * at every call site.
     */
    void submitTrip(Context context, String orderId, String orderNo, String result, String taskId, int type, double lat, ResultCallback<AppBean> resultCallback);
}
