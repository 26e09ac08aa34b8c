package com.calsabex.driver.ui.activity.my.view;

import java.util.HashMap;

/**
 * 车辆照片提交（VehicleImagePresenter）
 */
public interface StickerApi2 {
    void loadVehicleImage(HashMap requestBody);
}
