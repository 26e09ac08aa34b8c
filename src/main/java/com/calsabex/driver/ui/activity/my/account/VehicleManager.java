/*
 * Handles two vehicle actions: deleting a driver-vehicle record by id and asking whether a vehicle
 * can be changed. Each posts one parameter with the caller's context as loader, parses the reply
 * with fastjson and forwards a non-null result to the callback. Only the delete call is wrapped in
 * a try/catch.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleChangeable;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.VehicleChangeApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 车辆管理
 */
public class VehicleManager implements VehicleChangeApi {
    /**
     * 删除车辆
     *
     * @param context
     * @param id
     * @param resultCallback
     */
    @Override
    public void deleteVehicle(Context context, int id, ResultCallback<AppBean> resultCallback) {
        try {
            // The id argument goes out as driverVehicleId, and the reply is parsed into an untyped
            // AppBean.
            HttpClient.builder()
                    .url("driver/driverVehicle/deleteVehicle")
                    .params("driverVehicleId", id)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
                            AppBean appBean = JSON.parseObject(result, new TypeReference<AppBean>() {
                            });
                            if (appBean != null) {
                                resultCallback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // Only the delete call catches exceptions here; the exception is printed and the
            // callback is not called.
            e.printStackTrace();
        }
    }

    /**
     * 检查车辆是否可更换
     *
     * @param context
     * @param vehicleType
     * @param resultCallback
     */
    @Override
    public void queryVehicleChangeable(Context context, int vehicleType, ResultCallback<AppBean<VehicleChangeable>> resultCallback) {
        // The vehicleType argument is sent under the key eneRelationId, and the answer arrives as
        // a VehicleChangeable inside the AppBean. This call has no try/catch, so an exception
        // while building or posting propagates to the caller instead of being printed.
        HttpClient.builder()
                .url("driver/driverVehicle/check/change")
                .params("eneRelationId", vehicleType)
                .loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean<VehicleChangeable> appBean = JSON.parseObject(result, new TypeReference<AppBean<VehicleChangeable>>() {
                        });
                        if (appBean != null) {
                            resultCallback.onSuccess(appBean);
                        }
                    }
                })
                .build()
                .post();
    }
}
