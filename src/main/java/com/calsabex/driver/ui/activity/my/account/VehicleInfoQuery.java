/*
 * Loads one page of a driver's vehicles by posting driverId, pageNum and pageSize to
 * driver/driverVehicle/info, then forwards the reply parsed as an AppBeans list of VehicleBean.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.VehicleBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.VehicleQueryApi;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 车辆信息查询
 */
public class VehicleInfoQuery implements VehicleQueryApi {
    @Override
    public void queryVehicleBeans(Context context, int id, int pageNum, int pageSize, ResultCallback<AppBeans<VehicleBean>> resultCallback) {
        try {
            // All three values are boxed ints under string-literal keys, which stay strongly
            // reachable, so the WeakHashMap keeps them until HttpClient reads the map.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverId", id);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            HttpClient.builder()
                    .url("driver/driverVehicle/info")
                    .params(params)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
                            AppBeans<VehicleBean>  beans = JSON.parseObject(result, new com.alibaba.fastjson.TypeReference<AppBeans<VehicleBean>>() {
                            });
                            // A null parse result skips the callback. An exception while starting
                            // the request is printed in the catch below and likewise leaves the
                            // callback uncalled.
                            if (beans != null) {
                                resultCallback.onSuccess(beans);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
