package com.calsabex.driver.ui.activity.wallet.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverCashAccount;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Results come back only through the callback, as a list of accounts.
 */
public interface CashAccountListApi {
    void loadCashAccountList(Context context, ResultCallback<AppBeans<DriverCashAccount>> callback);
}
