package com.calsabex.driver.ui.activity.wallet.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Wallet;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * The wallet arrives only through the callback, wrapped in an AppBean.
 */
public interface WalletInfoApi {
    void loadWalletInfo(Context context, ResultCallback<AppBean<Wallet>> callback);
}
