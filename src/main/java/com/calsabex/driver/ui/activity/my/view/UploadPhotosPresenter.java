/*
 * Declares a vehicle image call that takes a raw, untyped HashMap body.
 */
package com.calsabex.driver.ui.activity.my.view;

import java.util.HashMap;

/**
 * 车辆照片提交（VehicleImagePresenter）
 */
public interface UploadPhotosPresenter {
    void loadVehicleImage(HashMap requestBody);
}
