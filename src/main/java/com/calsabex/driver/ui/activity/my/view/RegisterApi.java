package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.DstcarTeam;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * fetchTeamList returns a raw AppBean, while the other three calls return typed beans.
 */
public interface RegisterApi {
    void fetchTeamList(Context context, int pageNum, int pageSize, ResultCallback<AppBean> callback);
    /**
     * phone comes before name here, but after name in registerDriver, so check the order at each
     * call.
     */
    void loginByPassword(Context context, String phone, String name, ResultCallback<AppBean<Driver>> callback);
    /**
     * All four Strings are positional, so swapping them still compiles.
     */
    void registerDriver(Context context, String id, String name, String phone, String remark, ResultCallback<AppBean<Driver>> callback);
    void fetchTeam(Context context, ResultCallback<AppBean<DstcarTeam>> callback);
}
