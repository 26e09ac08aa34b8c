/*
 * Loads two views of the driver's profile: the driver-centre detail, via a GET on a path built
 * from UserSession's user id, and the audit information, via a POST with no parameters. Each
 * parses the reply into an AppBean of the matching type and calls onSuccess only for a non-null
 * result. Neither sets error or failure handlers, so those outcomes never reach the callback from
 * here.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.PersonDto;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.DriverProfileQueryApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 司機信息查询
 */
public class DriverInfoLoader implements DriverProfileQueryApi {


    /**
     * 获得详细信息
     *
     * @param context
     * @param resultCallback
     */
    @Override
    public void fetchDriverInfoDetail(Context context, ResultCallback<AppBean<DriverInfo>> resultCallback) {

        try {

            // Same URL as DriverCenterApi.fetchCloseText, but here the reply is parsed into an
            // AppBean of DriverInfo instead of being returned as text. The id is read at call
            // time, so a change of session user changes the URL.
            HttpClient.builder()
                    .url("driver/driverCenter/info/" + UserSession.getUserId())
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
                            AppBean<DriverInfo> appBean = JSON.parseObject(result, new TypeReference<AppBean<DriverInfo>>() {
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

    /**
     * 查询审核信息
     *
     * @param context
     * @param resultCallback
     */
    @Override
    public void fetchPersonDetail(Context context, ResultCallback<AppBean<PersonDto>> resultCallback) {
        // Unlike fetchDriverInfoDetail, this call has no try/catch, so an exception while building
        // or posting propagates to the caller.
        HttpClient.builder()
                .url("driver/driverVehicle/showAuditInfo")
                .loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean<PersonDto> appBean = JSON.parseObject(result, new TypeReference<AppBean<PersonDto>>() {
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
