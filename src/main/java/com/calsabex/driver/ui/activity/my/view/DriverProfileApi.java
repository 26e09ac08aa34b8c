/*
 * Declares three calls: a paged vehicle list, the driver record, and a profile submission carrying
 * text fields, integer codes and six image files. The first two report through plain callbacks,
 * while the submission uses the upload callback variant.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.VehicleListBean;

import java.io.File;

import com.calsabex.driver.net.callback.ResultCallback;

public interface DriverProfileApi {
    void fetchVehicleList(Context context, int pageNum, ResultCallback<AppBeans<VehicleListBean>> callback);
    void fetchDriverInfo(Context context, ResultCallback<AppBean<Driver>> callback);
    /**
     * The six File arguments come after all text and code fields in a fixed order, so callers must
     * pass images positionally; age is a String, while gender, education, marital and political
     * status are ints.
     */
    void submitDriverProfile(Context context,
                             String name, String phone, String idCard, String address,
                             String emergencyContact, String emergencyPhone, String email,
                             int gender, String nation, String age, int education, int maritalStatus, int politicalStatus,
                             File idCardFront, File idCardBack, File vehicleLicense, File driverLicense, File idCardHand, File drivingCard,
                             ResultCallback.UploadCallback<AppBean> callback);
}
