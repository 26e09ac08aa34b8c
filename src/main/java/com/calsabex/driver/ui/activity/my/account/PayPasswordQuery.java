/*
 * Posts a driver id to driver/driver/hasPayPwd and forwards the reply, parsed as an AppBean
 * holding a Boolean, to the callback when parsing gives a non-null result.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.PayPasswordStatusApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 查询是否已设置支付密码
 */
public class PayPasswordQuery implements PayPasswordStatusApi {
    @Override
    public void fetchHasPayPassword(Context context, int i, ResultCallback<AppBean<Boolean>> resultCallback) {
        try {

            // The int argument i is sent as driverId. The request is built and posted inside a
            // try, so an exception there is printed and the callback never fires.
            HttpClient.builder()
                    .url("driver/driver/hasPayPwd")
                    .params("driverId", i)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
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
