/*
 * Signs a driver in by posting username and password to driver/driver/login and decoding the reply
 * as AppBean<Driver>. loginByPassword calls Loading.show with a message before the request, and
 * each handler calls Loading.stop first. It then forwards the outcome: a parsed result to
 * onSuccess, a Throwable to onFailure, and an error code to onError. Exceptions thrown while the
 * request is built are printed and not reported.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.LoginApi;
import com.calsabex.driver.widget.Loading;

import com.calsabex.driver.net.callback.ResultCallback;

public class LoginService implements LoginApi {
    @Override
    public void loginByPassword(Context context, String username, String password, ResultCallback<AppBean<Driver>> callback) {
        try {
            Loading.show(context, "登录中");
            HttpClient.builder()
                    .url("driver/driver/login")
                    .params("username", username)
                    .params("password", password)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // Stopping first means the indicator closes even if parseObject throws
                            // on the body.
                            Loading.stop();
                            AppBean<Driver> result = JSON.parseObject(response, new TypeReference<AppBean<Driver>>() {
                            });
                            // A null parse result leaves callback uncalled. Failures and error
                            // codes in this method are always forwarded.
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .failure(new FailureCallback() {
                        @Override
                        public void onFailure(Throwable t) {
                            Loading.stop();
                            callback.onFailure(t);
                        }
                    })
                    .error(new ErrorCodeCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            Loading.stop();
                            // On an error code, msg goes to ToastUtils.showShort and then both code and msg are
                            // passed to the callback.
                            ToastUtils.showShort(msg);
                            callback.onError(code, msg);
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // Only what the builder chain throws at this point is caught, and callback hears
            // nothing in that case.
            e.printStackTrace();
        }
    }
}
