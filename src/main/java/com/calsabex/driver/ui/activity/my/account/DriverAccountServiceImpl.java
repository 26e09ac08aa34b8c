/*
 * Handles driver account calls: team lookups, password login and registration. Each method builds
 * an HttpClient request, posts it and parses the JSON reply with fastjson into an AppBean before
 * passing it to the ResultCallback. Login is the only method that wires failure and error
 * handlers, shows and stops its own Loading dialog, and reports failures to both a toast and the
 * callback. The other methods pass only successful, non-null results to the callback.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.DstcarTeam;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.RegisterApi;
import com.calsabex.driver.widget.Loading;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

public class DriverAccountServiceImpl implements RegisterApi {

    /**
     * The parameter from is always sent as 2. fromItem and explain pass through unchanged. This
     * method has no try/catch, so an exception while building the request propagates to the
     * caller.
     */
    @Override
    public void fetchTeamList(Context context, int fromItem, int explain, ResultCallback<AppBean> callback) {
        HttpClient.builder()
                .url("driver/common/team/dst/click")
                .params("from", 2)
                .params("fromItem", fromItem)
                .params("explain", explain)
                .loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Parses into a raw AppBean, so its payload is not bound to a specific
                        // entity type.
                        AppBean appBean = JSON.parseObject(response, new TypeReference<AppBean>() {
                        });
                        if (appBean != null) {
                            callback.onSuccess(appBean);
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * Shows a Loading dialog before sending and closes it in each of the three handlers, so the
     * dialog stays up until the server answers or the transport fails.
     */
    @Override
    public void loginByPassword(Context context, String username, String pwd, ResultCallback<AppBean<Driver>> callback) {
        try {
            // The dialog is shown directly rather than through the builder's loader, because this
            // method stops it itself in every handler.
            Loading.show(context, "登录中");
            HttpClient.builder()
                    .url("driver/driver/login")
                    .params("username", username)
                    .params("password", pwd)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // Loading.stop runs before parsing, so the dialog closes even if
                            // parsing then throws.
                            Loading.stop();
                            AppBean<Driver> appBean = JSON.parseObject(response, new TypeReference<AppBean<Driver>>() {
                            });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .failure(new FailureCallback() {
                        @Override
                        public void onFailure(Throwable throwable) {
                            Loading.stop();
                            // The user sees the throwable's message as a short toast, and then the
                            // callback receives the same throwable.
                            com.blankj.utilcode.util.ToastUtils.showShort(throwable.getMessage());
                            callback.onFailure(throwable);
                        }
                    })
                    .error(new ErrorCodeCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            Loading.stop();
                            // The server message goes to ToastUtils.showShort before the callback gets the code
                            // and message.
                            com.blankj.utilcode.util.ToastUtils.showShort(msg);
                            callback.onError(code, msg);
                        }
                    })
                    .build()
                    .post();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registration fields are collected into a map and sent together through params(map), rather
     * than as separate params calls.
     */
    @Override
    public void registerDriver(Context context, String telephone, String msgCode, String pwd, String city, ResultCallback<AppBean<Driver>> callback) {
        try {
            // Keys telephone, msgCode, pwd and city become the request parameter names.
            WeakHashMap<String, Object> map = new WeakHashMap<>();
            map.put("telephone", telephone);
            map.put("msgCode", msgCode);
            map.put("pwd", pwd);
            map.put("city", city);
            HttpClient.builder()
                    .url("driver/driver/register")
                    .params(map)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<Driver> appBean = JSON.parseObject(response, new TypeReference<AppBean<Driver>>() {
                            });
                            if (appBean != null) {
                                // Only a successful, non-null parse reaches the callback; failures
                                // and error codes are not wired here.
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

    /**
     * Takes no parameters beyond Context, so the server identifies the driver from the request
     * itself. Like fetchTeamList, this method has no try/catch.
     */
    @Override
    public void fetchTeam(Context context, ResultCallback<AppBean<DstcarTeam>> callback) {
        HttpClient.builder()
                .url("driver/driverCenter/dstcarTeam")
                .loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<DstcarTeam> appBean = JSON.parseObject(response, new TypeReference<AppBean<DstcarTeam>>() {
                        });
                        if (appBean != null) {
                            callback.onSuccess(appBean);
                        }
                    }
                })
                .build()
                .post();

    }

}
