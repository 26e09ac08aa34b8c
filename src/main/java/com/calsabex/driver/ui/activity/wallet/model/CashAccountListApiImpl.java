package com.calsabex.driver.ui.activity.wallet.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverCashAccount;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountListApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Requests the same list path that CashAccountManageApiImpl.loadCashAccounts uses.
 */
public class CashAccountListApiImpl implements CashAccountListApi {
    @Override
    public void loadCashAccountList(Context context, final ResultCallback<AppBeans<DriverCashAccount>> callback) {
        try {
            // The user id ends the path. For example, id 42 gives
            // driver/wallet/cashAccount/list/42.
            HttpClient.builder().url("driver/wallet/cashAccount/list/" + UserSession.getUserId())
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBeans<DriverCashAccount> result = JSON.parseObject(response, new TypeReference<AppBeans<DriverCashAccount>>() {
                            });
                            // A null parse result skips the callback.
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .get();
        } catch (Exception e) {
            // Printed and swallowed; no callback follows an exception here.
            e.printStackTrace();
        }
    }
}
