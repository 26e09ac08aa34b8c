/*
 * Declares calls to list vehicles by an integer type, upload a vehicle with its details and
 * images, and fetch the driver record; only the upload reports through the upload callback
 * variant.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.VehicleListBean;

import java.io.File;

import com.calsabex.driver.net.callback.ResultCallback;

public interface DriverUploadApi {
    void fetchVehicles(Context context, int type, ResultCallback<AppBeans<VehicleListBean>> callback);
    /**
     * Takes three image files, front, back and left, after the text and numeric fields, so
     * argument order must match exactly.
     */
    void uploadVehicle(Context context,
                       int scene, String vin, String brand, int yearOfMake,
                       String color, String billing, int seatNumber,
                       File front, File back, File left,
                       ResultCallback.UploadCallback<AppBean> callback);
    void fetchDriverDetail(Context context,
                           ResultCallback<AppBean<Driver>> callback);
}
