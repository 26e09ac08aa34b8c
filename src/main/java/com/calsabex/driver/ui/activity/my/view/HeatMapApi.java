/*
 * Declares one query that takes a context and a latitude and longitude, and hands back an AppBean
 * of HeatOrderInfo through a ResultCallback instead of a return value.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.HeatOrderInfo;

/** 热力图 API */
public interface HeatMapApi {
    void queryHeatOrders(Context context, double latitude, double longitude, ResultCallback<AppBean<HeatOrderInfo>> callback);
}
