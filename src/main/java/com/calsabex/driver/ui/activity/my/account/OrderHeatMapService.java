/*
 * Asks driver/driverCenter/orderHeatMap for order heat data around the driver's position and hands
 * the decoded AppBean<HeatOrderInfo> to the callback. Only a success handler is registered, so
 * failures and error codes never reach the caller.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.HeatOrderInfo;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.HeatMapApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class OrderHeatMapService implements HeatMapApi {
    @Override
    public void queryHeatOrders(Context context, double latitude, double longitude, ResultCallback<AppBean<HeatOrderInfo>> callback) {
        // The coordinates are sent as doubles under driverLat and driverLng. Both share a type, so
        // a call with latitude and longitude swapped would still compile.
        HttpClient.builder()
                .url("driver/driverCenter/orderHeatMap")
                .params("driverLat", latitude)
                .params("driverLng", longitude)
                .loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<HeatOrderInfo> result = JSON.parseObject(response, new TypeReference<AppBean<HeatOrderInfo>>() {});
                        if (result != null) {
                            callback.onSuccess(result);
                        }
                    }
                })
                .build()
                .post();
    }
}
