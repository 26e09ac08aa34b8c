package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.VehicleListBean;

/** 车辆 API */
public interface VehicleApi {
    /** 查询车辆列表 */
    void queryVehicles(Context context, String cartypes, int type, ResultCallback<AppBeans<VehicleListBean>> callback);
}
