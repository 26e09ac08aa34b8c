/*
 * Submits a feedback entry by posting qaType and content to driver/qa/add, then returns the
 * decoded AppBean to the callback when it is non-null. Only success is handled.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.FeedbackSubmitApi;

import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

public class QaService implements FeedbackSubmitApi {
    @Override
    public void addFeedback(Context context, int qaType, String content, ResultCallback<AppBean> callback) {
        // String-literal keys stay strongly reachable, so the WeakHashMap keeps both entries until
        // the request reads them.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("qaType", qaType);
        params.put("content", content);

        // This loader call receives a message string in addition to the context.
        HttpClient.builder()
                .url("driver/qa/add")
                .params(params)
                .loader(context, "正在提交")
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
    }
}
