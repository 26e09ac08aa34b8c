package com.calsabex.driver.ui.activity.wallet.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverCashAccount;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountManageApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Errors raised while building or sending are printed only. A null parse result produces no
 * callback.
 */
public class CashAccountManageApiImpl implements CashAccountManageApi {
    @Override
    public void loadCashAccounts(Context context, final ResultCallback<AppBeans<DriverCashAccount>> callback) {
        try {
            // The user id becomes the last path segment. For example, id 42 gives
            // driver/wallet/cashAccount/list/42.
            HttpClient.builder().url("driver/wallet/cashAccount/list/" + UserSession.getUserId())
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBeans<DriverCashAccount> result = JSON.parseObject(response, new TypeReference<AppBeans<DriverCashAccount>>() {
                            });
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void transferToAccount(Context context, String requestUrl, int accountId, String amount, final ResultCallback<AppBean<String>> callback) {
        try {
            // The whole endpoint comes from requestUrl. The amount string is sent exactly as
            // received, with no format or range check here.
            HttpClient.builder().url(requestUrl)
                    .params("accountId", accountId)
                    .params("amount", amount)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<String> result = JSON.parseObject(response, new TypeReference<AppBean<String>>() {
                            });
                            if (result != null) {
                                // Reached only when parsing gives non-null; otherwise the caller
                                // gets nothing.
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // An exception here is printed and swallowed, and the callback is skipped.
            e.printStackTrace();
        }
    }
}
