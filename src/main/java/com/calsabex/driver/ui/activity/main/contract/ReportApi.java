package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

import com.calsabex.driver.net.callback.ResultCallback;

public interface ReportApi {
    void pushLocation(String orderId, double lat, double lon, ResultCallback<AppBean> resultCallback);

    /**
     * Five String arguments sit in a row and are passed by position. type and accuracy are doubles.
     */
    void submitReport(Context context, String orderId, double type, String field2, String content, String content2, String content3, String content4, double accuracy, ResultCallback<AppBean> resultCallback);

    /**
     * Takes no Context, unlike the fetchOrderDetail calls in most other interfaces.
     */
    void fetchOrderDetail(String orderId, ResultCallback<AppBean<OrderDetail>> resultCallback);
}
