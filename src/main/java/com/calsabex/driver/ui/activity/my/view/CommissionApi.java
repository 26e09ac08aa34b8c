package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CommissionProfitVo;

/**
 * 提成 API
 */
public interface CommissionApi {

    /**
     * 查询提成列表
     * @param ctx 上下文
     * @param date 日期
     * @param type 查询类型
     * @param pageNo 页码
     * @param pageSize 每页数量
     * @param callback 回调
     */
    void queryCommission(Context ctx, String date, int type, int pageNo, int pageSize, ResultCallback<AppBean<CommissionProfitVo>> callback);
}
