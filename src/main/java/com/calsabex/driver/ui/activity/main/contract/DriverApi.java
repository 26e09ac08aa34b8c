/*
 * Declares a fetch contract whose three methods return void and deliver their results through a
 * ResultCallback typed to an AppBean payload.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.DriverRankInfo;
import com.calsabex.driver.entity.SystemNoticeInfo;

import com.calsabex.driver.net.callback.ResultCallback;

public interface DriverApi {
    /**
     * Only this method takes a Context; fetchNotice and fetchRank take no Context.
     */
    void fetchDriverInfo(Context context, ResultCallback<AppBean<DriverInfo>> resultCallback);

    void fetchNotice(ResultCallback<AppBean<SystemNoticeInfo>> resultCallback);

    void fetchRank(ResultCallback<AppBean<DriverRankInfo>> resultCallback);
}
