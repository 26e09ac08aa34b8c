/*
 * Reads and writes the driver's order-listening settings. fetchListenerSetting issues a GET whose
 * path ends in the id from UserSession, and parses the reply into an AppBean holding a
 * DriverListenerSetting. uploadListenerData posts whatever key-value pairs the caller put in the
 * map to the order settings endpoint. Each passes only a non-null parsed result to its callback.
 */
package com.calsabex.driver.ui.activity.order.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverListenerSetting;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.ui.activity.order.contract.ListenerRepository;
import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

public class DriverSettingApi implements ListenerRepository {

    @Override
    public void fetchListenerSetting(Context context,
            ResultCallback<AppBean<DriverListenerSetting>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/settings/info/" + UserSession.getUserId())
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<DriverListenerSetting> appBean = JSON.parseObject(response,
                                    new TypeReference<AppBean<DriverListenerSetting>>() {
                                    });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .get();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadListenerData(Context context, WeakHashMap listener,
            ResultCallback<AppBean> callback) {
        try {
            HttpClient.builder()
                    .url("driver/settings/order")
                    .params(listener)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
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
