/*
 * Talks to two order endpoints: one returns the configured cancel reasons as a list of strings,
 * the other asks the server to push an order out again with a reason. Both methods post through
 * HttpClient and parse the response text with fastjson into the app's wrapper types. The caller's
 * callback runs only when parsing gives a non-null object; no failure or error handler is
 * registered, so those outcomes never reach it.
 */
package com.calsabex.driver.ui.activity.order.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.order.contract.CancelRepushRepository;
import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.util.LogUtil2;

public class CancelRepushApi implements CancelRepushRepository {

    @Override
    public void fetchCancelReasons(Context context, ResultCallback<AppBeans<String>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/biz/orderCancleConfig")
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The raw response is logged before parsing, so it is recorded even
                            // when the parse that follows throws.
                            LogUtil2.log("response", response);
                            AppBeans<String> appBeans = JSON.parseObject(response,
                                    new TypeReference<AppBeans<String>>() {
                                    });
                            if (appBeans != null) {
                                callback.onSuccess(appBeans);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // An exception thrown while building or posting is printed and swallowed, and the
            // callback is not told.
            e.printStackTrace();
        }
    }

    /**
     * tag goes out as orderNo and value as reason. No context is given, so unlike fetchCancelReasons no
     * loader is attached.
     */
    @Override
    public void repushOrder(String tag, String value, ResultCallback<AppBean> callback) {
        try {
            HttpClient.builder()
                    .url("driver/bizOrder/orderPushAgain")
                    .params("orderNo", tag)
                    .params("reason", value)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // Parsed into a raw AppBean, so any payload inside it stays untyped
                            // for the caller.
                            AppBean appBean = JSON.parseObject(response,
                                    new TypeReference<AppBean>() {
                                    });
                            if (appBean != null) {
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
}
