package com.calsabex.driver.ui.activity.wallet.model;

import com.calsabex.driver.util.LogUtil2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BalanceDetailBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.wallet.contract.BalanceDetailApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * There is no try block and no context, so any exception from building or posting propagates to
 * the caller.
 */
public class BalanceDetailApiImpl implements BalanceDetailApi {
    @Override
    public void loadBalanceDetails(int pageNum, int pageSize, final ResultCallback<AppBeans<BalanceDetailBean>> callback) {
        // The page size sent is the pageSize argument.
        HttpClient.builder().url("driver/wallet/detail")
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The raw response is logged before parsing, so it appears even when
                        // parsing gives null.
                        LogUtil2.log("response", response);
                        AppBeans<BalanceDetailBean> result = JSON.parseObject(response, new TypeReference<AppBeans<BalanceDetailBean>>() {
                        });
                        // A null parse result skips the callback.
                        if (result != null) {
                            callback.onSuccess(result);
                        }
                    }
                })
                .build()
                .post();
    }
}
