package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleChangeable;

/** 换车 API */
public interface VehicleChangeApi {
    /** 查询可换车车辆 */
    void queryVehicleChangeable(Context context, int driverId, ResultCallback<AppBean<VehicleChangeable>> callback);
    /** 查询换车状态 */
    void deleteVehicle(Context context, int vehicleId, ResultCallback<AppBean> callback);
}
