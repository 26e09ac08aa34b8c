/*
 * Declares two asynchronous calls, each answering with an untyped AppBean through ResultCallback.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;

/** 工作台搜索 API */
public interface PhoneChangeApi {
    /**
     * pageNo is a String here rather than an int, so callers must convert the page number before
     * passing it.
     */
    void changePhone(Context context, int orderStatus, String startDate, String endDate, String pageNo, ResultCallback<AppBean> callback);
    /** 查询附近司机 */
    void sendPhoneChangeSmsCode(Context context, String flag, int serviceType, ResultCallback<AppBean> callback);
}
