/*
 * Six asynchronous requests, implemented by OrderProcessImpl and called from
 * LoadingTimeSharePresenter. Each one answers through a ResultCallback, except uploadFiles, which
 * takes the UploadCallback variant. Only reportLocation and uploadFiles are called without a
 * Context.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;

import java.io.File;
import java.util.List;

import com.calsabex.driver.net.callback.ResultCallback;

public interface LoadingTimeShareApi {
    void fetchOrderTime(Context context, String orderId, ResultCallback<AppBean<OrderTimeEntity>> callback);

    void fetchText(Context context, String orderId, int statusCode, ResultCallback<String> callback);

    void reportLocation(String orderId, double lat, double lon, ResultCallback<AppBean> callback);

    /**
     * UploadCallback reports start, cancel and finish besides success.
     * LoadingTimeSharePresenter.uploadFiles passes its imageType argument in the orderId position.
     */
    void uploadFiles(List<File> files, String orderId, ResultCallback.UploadCallback<AppBean<String>> callback);

    void fetchOrderDetail(Context context, String orderId, ResultCallback<AppBean<OrderDetail>> callback);

    /**
     * state, type and content are all Strings. After a successful call, the presenter picks a view
     * callback by the state value, either "403" or "301".
     */
    void submitReason(Context context, String orderId, String state, String type, String content, ResultCallback<AppBean> callback);
}
