/*
 * Declares one asynchronous query that takes a status code and returns a Boolean, wrapped in
 * AppBean, through the given ResultCallback.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;

import com.calsabex.driver.net.callback.ResultCallback;

public interface PayPasswordStatusApi {
    void fetchHasPayPassword(Context context,int status, ResultCallback<AppBean<Boolean>> callback);
}
