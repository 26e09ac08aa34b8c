package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.ReimburseBean;

/**
 * 报销 API
 */
public interface ReimburseListApi {
    /**
     * 查询报销列表
     */
    void queryReimburse(int type, int pageNo, ResultCallback<AppBeans<ReimburseBean>> callback);
}
