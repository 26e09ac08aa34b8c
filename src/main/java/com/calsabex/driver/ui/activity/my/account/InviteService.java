/*
 * Loads invitation data through two HttpClient POSTs and returns each decoded AppBean to a
 * ResultCallback. fetchInviteCode sends invitationType to driver/invitation/info and pairs
 * Loading.show with a Loading.stop in each of its three handlers. fetchInviteUrl posts with no
 * parameters to driver/invitation/description and registers only a success handler. Neither method
 * passes error codes or failures to callback.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.InviteEntity;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.InviteCodeApi;
import com.calsabex.driver.widget.Loading;

import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

public class InviteService implements InviteCodeApi {
    @Override
    public void fetchInviteCode(Context context, int invitationType, ResultCallback<AppBean<InviteEntity>> callback) {
        // The key is a string literal, which stays strongly reachable, so the WeakHashMap keeps
        // the entry until the builder reads it.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("invitationType", invitationType);

        // Shown before the request is built, and stopped by whichever of the success, error-code
        // or failure handlers runs.
        Loading.show(context);
        HttpClient.builder()
                .url("driver/invitation/info")
                .params(params)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Stopped before parsing, so a body that fastjson cannot parse still
                        // leaves the indicator closed.
                        Loading.stop();
                        AppBean<InviteEntity> result = JSON.parseObject(response, new TypeReference<AppBean<InviteEntity>>() {});
                        if (result != null) {
                            callback.onSuccess(result);
                        }
                    }
                })
                .error(new ErrorCodeCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Loading.stop();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        Loading.stop();
                    }
                })
                .build()
                .post();
    }

    @Override
    public void fetchInviteUrl(ResultCallback<AppBean<String>> callback) {
        // No context is taken and no Loading call is made for this request.
        HttpClient.builder()
                .url("driver/invitation/description")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<String> result = JSON.parseObject(response, new TypeReference<AppBean<String>>() {});
                        if (result != null) {
                            callback.onSuccess(result);
                        }
                    }
                })
                .build()
                .post();
    }
}
