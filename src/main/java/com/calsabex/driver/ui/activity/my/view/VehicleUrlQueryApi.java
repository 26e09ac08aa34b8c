/*
 * Declares one fetch that takes a context and raw HashMap parameters and returns a wrapped
 * VehicleUrl through the upload callback variant.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleUrl;

import java.util.HashMap;

import com.calsabex.driver.net.callback.ResultCallback;

public interface VehicleUrlQueryApi {
    void fetchVehicleUrlDetail(Context context, HashMap params,ResultCallback.UploadCallback<AppBean<VehicleUrl>> callback);
}
