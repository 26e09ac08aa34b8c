/*
 * Declares a two-method contract that uploads a list of files for an order through
 * ResultCallback.UploadCallback and pushes two doubles, lat and lon, for an order.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.driver.entity.AppBean;

import java.io.File;
import java.util.List;

import com.calsabex.driver.net.callback.ResultCallback;

public interface UploadApi {
    void uploadFiles(List<File> files, String orderId, ResultCallback.UploadCallback<AppBean<String>> callback);

    void pushLocation(String orderId, double lat, double lon, ResultCallback<AppBean> resultCallback);
}
