/*
 * Model contract for a login request, whose Driver reply is delivered through the supplied
 * ResultCallback instead of being returned.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;

import com.calsabex.driver.net.callback.ResultCallback;

public interface LoginApi {
    void loginByPassword(Context context, String phone, String smsCode, ResultCallback<AppBean<Driver>> callback);
}
