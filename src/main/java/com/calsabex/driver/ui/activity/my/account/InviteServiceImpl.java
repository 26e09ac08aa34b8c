/*
 * Fetches invitation info for a given invitation type and passes the parsed AppBean of
 * InviteEntity to the callback. A Loading dialog is shown before the request and closed in the
 * success, error and failure handlers. Only the success path reaches the callback; error and
 * failure just close the dialog.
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
import com.calsabex.driver.ui.activity.my.view.InviteApi;
import com.calsabex.driver.widget.Loading;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

public class InviteServiceImpl implements InviteApi {

    /**
     * The dialog is shown directly, with no caption, instead of through the builder's loader,
     * because each handler below stops it itself.
     */
    @Override
    public void fetchInvite(Context context, int invitationType, ResultCallback<AppBean<InviteEntity>> callback) {
        // invitationType is the only parameter, sent through a map passed to params(map).
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("invitationType", invitationType);
        Loading.show(context);
        HttpClient.builder()
                .url("driver/invitation/info")
                .params(map)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The dialog closes before parsing, so it is already gone when the
                        // callback runs.
                        Loading.stop();
                        AppBean<InviteEntity> appBean = JSON.parseObject(response, new TypeReference<AppBean<InviteEntity>>() {
                        });
                        if (appBean != null) {
                            callback.onSuccess(appBean);
                        }
                    }
                })
                .error(new ErrorCodeCallback() {
                    @Override
                    public void onError(int code, String message) {
                        // Server error codes only close the dialog; the code and message are not
                        // forwarded.
                        Loading.stop();
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Transport failures also only close the dialog, so the caller gets no
                        // callback on this path.
                        Loading.stop();
                    }
                })
                .build()
                .post();

    }
}
