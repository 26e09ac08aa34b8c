package com.calsabex.driver.ui.activity.wallet.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverCashAccount;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Both calls deliver results only through the callback, never as a return value.
 */
public interface CashAccountManageApi {
    void loadCashAccounts(Context context, ResultCallback<AppBeans<DriverCashAccount>> callback);
    /**
     * The caller supplies requestUrl, so this interface does not fix the endpoint. The amount is
     * passed as text.
     */
    void transferToAccount(Context context, String requestUrl, int accountId, String amount, ResultCallback<AppBean<String>> callback);
}
