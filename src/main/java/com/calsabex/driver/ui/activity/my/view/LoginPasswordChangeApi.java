package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;

/**
 * 钱包记录 API
 */
public interface LoginPasswordChangeApi {
    /**
     * 查询钱包记录
     */
    void changeLoginPassword(Context ctx, int pageNo, String status, int pageSize, int type, String typeId, ResultCallback<AppBean> callback);
}
