/*
 * Posts the driver id, old password, pwdType, updatePwdWay and new password to
 * driver/driver/updatePwd2, then hands the parsed, untyped AppBean to the callback when parsing
 * gives a non-null result. PasswordUpdaterWithWay.changeLoginPassword builds the identical
 * request. The two differ only in the interface they implement, so any change to the fields or
 * endpoint has to be made in both.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.PayPasswordSetApi;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

public class PasswordUpdater implements PayPasswordSetApi {
    @Override
    public void setPayPassword(Context context, int userId, String oldPwd, int type, int way, String newPwd, ResultCallback<AppBean> resultCallback) {
        try {
            // The keys are string literals, which stay strongly reachable, so the WeakHashMap
            // keeps every entry until the request reads it.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverId", userId);
            params.put("oldPwd", oldPwd);
            params.put("pwdType", type);
            params.put("updatePwdWay", way);
            params.put("newPwd", newPwd);
            HttpClient.builder()
                    .url("driver/driver/updatePwd2")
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
