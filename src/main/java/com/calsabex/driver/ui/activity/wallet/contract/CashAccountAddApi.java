package com.calsabex.driver.ui.activity.wallet.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Adding an account needs an SMS code; sendActivationMsg is the call that asks for one for the
 * driver.
 */
public interface CashAccountAddApi {
    /**
     * isSameCity is an int flag. The implementation passes it and every other argument through
     * unchanged.
     */
    void addCashAccount(Context context, int driverId, int accountType, String accountName,
                        String accountNumber, String bankName, String msgCode,
                        int isSameCity, ResultCallback<AppBean> callback);

    void sendActivationMsg(Context context, int driverId, ResultCallback<AppBean> callback);

    void loadSupportBanks(Context context, ResultCallback<AppBeans<String>> callback);
}
