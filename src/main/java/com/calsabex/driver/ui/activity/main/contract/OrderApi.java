/*
 * Declares an order contract with two submit calls that answer with a raw AppBean and one detail
 * load that answers with AppBean<OrderDetail>. Every method takes a Context first and an order id
 * second.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

import com.calsabex.driver.net.callback.ResultCallback;

public interface OrderApi {
    /**
     * content, text1 and text2 are three adjacent Strings that are bound only by position, so a
     * swapped argument still compiles.
     */
    void submitOrderStatus(Context context, String orderId, int score, String content, String text1, String text2, ResultCallback<AppBean> appBeanResultCallback);

    /**
     * Six doubles follow orderId in a row, and the compiler cannot catch a reordering of them.
     */
    void submitExtraFees(Context context, String orderId, double lat, double lon, double latitude, double longitude, double latitude2, double longitude2, ResultCallback<AppBean> appBeanResultCallback);

    void loadOrderDetail(Context context, String orderId, ResultCallback<AppBean<OrderDetail>> resultCallback);
}
