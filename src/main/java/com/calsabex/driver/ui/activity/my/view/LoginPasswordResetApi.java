package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;

/**
 * 账户管理 API
 */
public interface LoginPasswordResetApi {

    /**
     * 查询账户列表
     * @param ctx 上下文
     * @param typeId 类型ID
     * @param status 状态
     * @param pageNo 页码
     * @param callback 回调
     */
    void resetLoginPassword(Context ctx, String typeId, String status, String pageNo, ResultCallback<AppBean> callback);
}
