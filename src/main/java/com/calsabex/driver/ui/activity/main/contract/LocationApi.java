/*
 * Declares a single-method contract that sends an order id and two doubles, lat and lon, and
 * answers through a raw AppBean callback.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.driver.entity.AppBean;

import com.calsabex.driver.net.callback.ResultCallback;

public interface LocationApi {
    void pushLocation(String orderId, double lat, double lon, ResultCallback<AppBean> resultCallback);
}
