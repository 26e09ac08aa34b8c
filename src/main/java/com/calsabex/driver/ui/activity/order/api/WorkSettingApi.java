/*
 * Serves two settings endpoints. fetchDetection posts with no parameters to the detect endpoint
 * and returns an AppBean holding a DetectEntity. submitStartWork posts the driver's coordinates
 * and an operation type to the start-work endpoint. Neither takes a Context, so no loader is
 * attached, and each calls back only on success with a non-null parsed result.
 */
package com.calsabex.driver.ui.activity.order.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DetectEntity;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.order.contract.DetectRepository;
import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

public class WorkSettingApi implements DetectRepository {

    @Override
    public void fetchDetection(ResultCallback<AppBean<DetectEntity>> callback) {
        try {
            // This is a POST with no parameters, so the URL alone decides what the server returns.
            HttpClient.builder()
                    .url("driver/settings/detect")
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<DetectEntity> appBean = JSON.parseObject(response,
                                    new TypeReference<AppBean<DetectEntity>>() {
                                    });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitStartWork(String lng, String lat, int opaction,
            ResultCallback<AppBean> callback) {
        try {
            // lng and lat arrive as strings and are sent unchanged, and opaction goes out under
            // opType.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("lng", lng);
            params.put("lat", lat);
            params.put("opType", opaction);
            HttpClient.builder()
                    .url("driver/settings/startWork")
                    .params(params)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {

                            // Parsed into a raw AppBean, so any payload in it is untyped; a null
                            // result means the callback is never called.
                            AppBean appBean = JSON.parseObject(response,
                                    new TypeReference<AppBean>() {
                                    });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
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
