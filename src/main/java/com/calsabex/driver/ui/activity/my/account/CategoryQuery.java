/*
 * Posts a city name and service-module id to driver/biz/category, parses the reply with fastjson
 * as an AppBeans list of VehicleListBean and passes it to the caller's callback when parsing gives
 * a non-null result. Only a success handler is set, so the callback's onError and onFailure are
 * never called from here.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.VehicleApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 车辆分类查询
 */
public class CategoryQuery implements VehicleApi {
    @Override
    public void queryVehicles(Context context, String city, int serviceType, ResultCallback<AppBeans<VehicleListBean>> callback) {
        // The context argument is accepted but never attached to the request, so no loader is
        // involved in this call.
        HttpClient.builder()
                .url("driver/biz/category")
                .params("bizCityName", city)
                .params("bizModuleId", serviceType)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The local is a raw AppBeans, but the TypeReference still builds
                        // VehicleListBean elements; handing it to the typed callback is an
                        // unchecked conversion.
                        AppBeans appBeans = JSON.parseObject(result, new TypeReference<AppBeans<VehicleListBean>>() {
                        });
                        if (appBeans != null) {
                            callback.onSuccess(appBeans);
                        }
                    }
                })
                .build()
                .post();
    }
}
