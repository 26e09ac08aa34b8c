package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;

/** 订单列表 API */
public interface PayPasswordSetApi {
    /** 查询订单列表 */
    void setPayPassword(Context context, int pageNo, String status, int orderStatus,
                        int flag, String cartypes, ResultCallback<AppBean> callback);
}
