/*
 * Contract for two calls that answer through ResultCallback: fetchCancelReasons yields AppBeans of
 * String, and repushOrder sends a type and user id and yields an AppBean.
 */
package com.calsabex.driver.ui.activity.order.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;

public interface CancelRepushRepository {
    void fetchCancelReasons(Context context, com.calsabex.driver.net.callback.ResultCallback<AppBeans<String>> callback);//取得文本
    void repushOrder(String type, String userId, com.calsabex.driver.net.callback.ResultCallback<AppBean> callback);
}
