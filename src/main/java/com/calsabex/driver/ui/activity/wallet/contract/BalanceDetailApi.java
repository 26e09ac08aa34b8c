package com.calsabex.driver.ui.activity.wallet.contract;

import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BalanceDetailBean;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Results come back only through the callback, one page per call.
 */
public interface BalanceDetailApi {
    void loadBalanceDetails(int pageNum, int pageSize, ResultCallback<AppBeans<BalanceDetailBean>> callback);
}
