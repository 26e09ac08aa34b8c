package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.VehicleBean;

/** 车辆查询 API */
public interface VehicleQueryApi {
    /** 查询车辆列表 */
    void queryVehicleBeans(Context context, int pageNo, int isBind, int pageSize, ResultCallback<AppBeans<VehicleBean>> callback);
}
