/*
 * Contract for reading a DriverListenerSetting and for uploading data held in a raw WeakHashMap;
 * both take a Context and report through ResultCallback.
 */
package com.calsabex.driver.ui.activity.order.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverListenerSetting;

import java.util.WeakHashMap;

public interface ListenerRepository {
    /**
     *获取设置
     */
    void fetchListenerSetting(Context context, com.calsabex.driver.net.callback.ResultCallback<AppBean<DriverListenerSetting>> callback);


    void uploadListenerData(Context context, WeakHashMap weakHashMap, com.calsabex.driver.net.callback.ResultCallback<AppBean> callback);
}
