package com.calsabex.driver.ui.activity.wallet.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Wallet;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.wallet.contract.WalletInfoApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class WalletInfoApiImpl implements WalletInfoApi {
    @Override
    public void loadWalletInfo(Context context, final ResultCallback<AppBean<Wallet>> callback) {
        try {
            // The user id is appended as a path segment. For example, 7 gives
            // driver/wallet/info/7, fetched with GET.
            HttpClient.builder().url("driver/wallet/info/" + UserSession.getUserId())
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<Wallet> walletInfo = JSON.parseObject(response, new TypeReference<AppBean<Wallet>>() {
                            });
                            // When parsing gives null, the method returns without calling back.
                            if (walletInfo != null) {
                                callback.onSuccess(walletInfo);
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
