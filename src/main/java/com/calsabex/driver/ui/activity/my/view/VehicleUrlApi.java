/*
 * Declares a fetch and an upload, each taking a context and a raw HashMap of parameters; both
 * report through the upload callback variant.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleUrl;

import java.util.HashMap;

import com.calsabex.driver.net.callback.ResultCallback;

public interface VehicleUrlApi {
    void fetchVehicleUrl(Context context, HashMap params,ResultCallback.UploadCallback<AppBean<VehicleUrl>> callback);
    void uploadVehicleUrl(Context context, HashMap params,ResultCallback.UploadCallback<AppBean> callback);
}
