/*
 * Posts a request for one message's detail and hands the parsed result to the caller. The message
 * id is sent as the id parameter and the Context goes to loader. Only a success handler is
 * registered, and the callback receives onSuccess only when parsing returns non-null. This method
 * has no try block, so an exception while the request is built or posted propagates to the caller.
 */
package com.calsabex.driver.ui.activity.other.remote;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.other.contract.MessageDetailSource;

import com.calsabex.driver.net.callback.ResultCallback;

public class MessageDetailRemoteSource implements MessageDetailSource {
    /**
              * 单消息详情
             */
    @Override
    public void loadMessageDetail(Context context, int id, ResultCallback<AppBean<String>> callback) {
        // No try block wraps this chain, unlike the other remote sources here.
        HttpClient.builder()
                .url("driver/appMessage/item/detail")//消息内容
                .params("id", id)//消息id
                .loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String str) {

                        // The response parses into AppBean with a String payload; TypeReference
                        // keeps that generic type for fastjson.
                        AppBean<String> bannerEntityAppBean = JSON.parseObject(str, new TypeReference<AppBean<String>>() {
                        });
                        // A null parse result is dropped silently, and the callback is not called.
                        if (bannerEntityAppBean != null) {
                            callback.onSuccess(bannerEntityAppBean);
                        }

                    }
                })

                .build()
                .post();
    }
}
