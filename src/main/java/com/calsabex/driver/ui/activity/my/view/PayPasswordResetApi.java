/*
 * Model contract with two requests, a five-value submission and a call that takes a single int,
 * and each reports an untyped AppBean reply through its callback instead of returning it.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;

import com.calsabex.driver.net.callback.ResultCallback;

public interface PayPasswordResetApi {
    void submitRecharge(Context context,  int serviceOrderId,
                        int amt, int tradeAccountId, String remark,
                        String attachment, ResultCallback<AppBean> callback);
    void sendPayPasswordSmsCode(Context context,  int pageNum,
                       ResultCallback<AppBean> callback);
}
