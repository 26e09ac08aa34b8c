/*
 * Posts driverId, pwdType and pwd to driver/driver/checkPwd and passes the reply, parsed as an
 * AppBean of Boolean, to the callback when parsing gives a non-null result.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.PaymentVerifyApi;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 校验密码
 */
public class PayPasswordChecker implements PaymentVerifyApi {
    @Override
    public void verifyPayment(Context context, int userId, int type, String pwd, ResultCallback<AppBean<Boolean>> resultCallback) {
        try {
            // Only three fields are sent, with a single pwd rather than an old/new pair. The type
            // argument goes out as pwdType, the same key the updatePwd2 calls use.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverId", userId);
            params.put("pwdType", type);
            params.put("pwd", pwd);

            HttpClient.builder()
                    .url("driver/driver/checkPwd")
                    .params(params)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // The Boolean sits in the AppBean's data. A null parse result means
                            // the callback is never called, and no error handler is set to cover
                            // that case.
                            AppBean<Boolean> appBean = JSON.parseObject(result, new TypeReference<AppBean<Boolean>>() {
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
