/*
 * Handles two driver-profile calls: uploading an avatar file through HttpUtil.upLoadFile, and
 * fetching the driver record with an HttpClient GET. Both parse the response text into an AppBean
 * with fastjson and forward it only when parsing gives a non-null object. Exceptions raised while
 * starting either request are printed and swallowed, so the callback then gets nothing.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.DriverApi;

import java.io.File;
import java.util.HashMap;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 获得driver信息
 */
public class DriverInfoFetcher implements DriverApi {
    /**
     * 上传文件
     *
     * @param userId
     * @param file
     * @param resultCallback
     */
    @Override
    public void uploadAvatar(int userId, File file, ResultCallback<AppBean<String>> resultCallback) {
        try {
            // Here the driver id comes from the userId argument, unlike queryDriverInfo, which
            // reads UserSession. The File object itself goes into the map under "file" for
            // upLoadFile to send.
            HashMap<String, Object> params = new HashMap<>();
            params.put("driverId", userId);
            params.put("file", file);
            HttpUtil.getInstance().upLoadFile(ApiEndpoints.singleFileUploadUrl, params, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // Uses the fully qualified fastjson TypeReference, giving an AppBean whose
                    // data is a String.
                    AppBean<String> appBean = JSON.parseObject(result, new com.alibaba.fastjson.TypeReference<AppBean<String>>() {
                    });
                    if (appBean != null) {
                        resultCallback.onSuccess(appBean);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询司机
     *
     * @param context
     * @param resultCallback
     */
    @Override
    public void queryDriverInfo(Context context, ResultCallback<AppBean<Driver>> resultCallback) {
        try {
            // A GET with the session's current user id in the path; the reply is parsed as an
            // AppBean holding a Driver.
            HttpClient.builder()
                    .url("driver/driver/info/" + UserSession.getUserId())
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
                            AppBean<Driver> appBean = JSON.parseObject(result, new com.alibaba.fastjson.TypeReference<AppBean<Driver>>() {
                            });
                            if (appBean != null) {
                                resultCallback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
