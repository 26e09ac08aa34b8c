/*
 * Covers the code-based pay-password reset. sendPayPasswordSmsCode asks the server for a
 * verification message for a driver, and submitRecharge sends a code together with the new
 * password and the pwdType and updatePwdWay selectors. Both build an HttpClient POST with the
 * caller's context as loader, decode the reply as a bare AppBean and pass it on only when it is
 * non-null. Nothing here checks that a code was requested before submitRecharge is called.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.PayPasswordResetApi;

import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

/**
 * sendPayPasswordSmsCode posts driverId to driver/driver/updatePayPwdMsg. submitRecharge posts to
 * driver/driver/updatePwd2 with msgCode in place of an old password.
 */
public class PasswordService implements PayPasswordResetApi {
    @Override
    public void submitRecharge(Context context, int driverId, int pwdType, int updatePwdWay, String msgCode, String newPwd, ResultCallback<AppBean> callback) {
        try {
            // Every key is a string literal and so stays strongly reachable, which keeps these
            // WeakHashMap entries alive until the builder reads them. The int arguments are boxed
            // as Integer.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverId", driverId);
            params.put("pwdType", pwdType);
            params.put("updatePwdWay", updatePwdWay);
            params.put("msgCode", msgCode);
            params.put("newPwd", newPwd);

            // Only a success handler is registered, so error codes and failures produce no
            // callback.
            HttpClient.builder()
                    .url("driver/driver/updatePwd2")
                    .params(params)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean result = JSON.parseObject(response, new TypeReference<AppBean>() {});
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // Exceptions raised while the params or the request are built are only printed, and
            // callback is not called.
            e.printStackTrace();
        }
    }

    @Override
    public void sendPayPasswordSmsCode(Context context, int driverId, ResultCallback<AppBean> callback) {
        try {
            HttpClient.builder()
                    .url("driver/driver/updatePayPwdMsg")
                    .params("driverId", driverId)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean result = JSON.parseObject(response, new TypeReference<AppBean>() {});
                            if (result != null) {
                                callback.onSuccess(result);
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
