/*
 * Declares an order submission contract covering text lookup, file upload, record submission,
 * location reporting, order time and order detail. Most methods take a Context and an order id and
 * deliver AppBean-wrapped results through ResultCallback.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;

import java.io.File;
import java.util.List;

import com.calsabex.driver.net.callback.ResultCallback;

public interface OrderSubmitApi {
    /**
     * Unlike every other method here, the callback receives a bare String, not an AppBean.
     */
    void fetchText(Context context, String orderId, int statusCode, ResultCallback<String> resultCallback);

    /**
     * Uploads report through the nested ResultCallback.UploadCallback type instead of a plain
     * ResultCallback, and no Context is passed.
     */
    void uploadFiles(List<File> files, String orderId, ResultCallback.UploadCallback<AppBean<String>> callback);

    /**
     * field1, field2 and orderCode are adjacent Strings that are matched only by position.
     */
    void submitRecord(Context context, String orderId, int statusCode, String field1, String field2, String orderCode, ResultCallback<AppBean> resultCallback);

    /**
     * Like uploadFiles, this takes no Context, only the order id and two doubles.
     */
    void reportLocation(String orderId, double lat, double lon, ResultCallback<AppBean> resultCallback);

    void fetchOrderTime(Context context, String orderId, ResultCallback<AppBean<OrderTimeEntity>> resultCallback);

    void fetchOrderDetail(Context context, String orderId, ResultCallback<AppBean<OrderDetail>> resultCallback);
}
