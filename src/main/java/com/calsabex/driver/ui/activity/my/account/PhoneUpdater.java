/*
 * Handles a phone-number change in two requests: one asks for an SMS code for a telephone number,
 * and the other posts the old number, the new number and that code to driver/driver/updateTel.
 * Both build a WeakHashMap of parameters and post it with the caller's context as loader. Both
 * parse the reply into an untyped AppBean and forward it when it is non-null. Exceptions while
 * starting either request are printed and swallowed.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.PhoneChangeApi;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 手机号码修改
 */
public class PhoneUpdater implements PhoneChangeApi {
    /**
     * 修改手机号
     *
     * @param context
     * @param userId
     * @param phone
     * @param newPhone
     * @param msg
     * @param resultCallback
     */
    @Override
    public void changePhone(Context context, int userId, String phone, String newPhone, String msg, ResultCallback<AppBean> resultCallback) {

        // The driver id goes out here as userId, while sendPhoneChangeSmsCode sends it as driverId. msg is
        // sent as msgCode, the SMS code that sendPhoneChangeSmsCode requests, so that call comes first.
        try {
            // phone goes out as oldTel and newPhone as newTel; nothing here checks that they
            // differ or are non-empty.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("userId", userId);
            params.put("oldTel", phone);
            params.put("newTel", newPhone);
            params.put("msgCode", msg);


            HttpClient.builder()
                    .url("driver/driver/updateTel")
                    .params(params)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // The AppBean is passed on whatever its contents, and no error or
                            // failure handler is set on this request.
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
            // A failure here leaves the callback uncalled, so anything waiting on it gets no
            // answer.
            e.printStackTrace();
        }
    }

    /**
     * 发送修改手机号的短信验证码
     *
     * @param context
     * @param tel            手机号
     * @param userId         司機ID
     * @param resultCallback
     */
    @Override
    public void sendPhoneChangeSmsCode(Context context, String tel, int userId, ResultCallback<AppBean> resultCallback) {
        try {
            // Here the number is sent under telephone and the id under driverId. This method does
            // not fix whether the caller passes the old or the new number.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("telephone", tel);
            params.put("driverId", userId);
            HttpClient.builder()
                    .url("driver/sms/updateTel")
                    .params(params)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
                            AppBean appBean = JSON.parseObject(result, new com.alibaba.fastjson.TypeReference<AppBean>() {
                            });
                            if (appBean != null) {
                                resultCallback.onSuccess(appBean);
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
