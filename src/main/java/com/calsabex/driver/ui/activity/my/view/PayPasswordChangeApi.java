/*
 * Model contract in which submitFeedback takes the context, five values and a callback, and
 * reports its untyped AppBean reply through that callback.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;

import com.calsabex.driver.net.callback.ResultCallback;

public interface PayPasswordChangeApi {
    void submitFeedback(Context context,  int type,
                               String remarks, int sceneId, int orderId,
                               String phone, ResultCallback<AppBean> callback);
}
