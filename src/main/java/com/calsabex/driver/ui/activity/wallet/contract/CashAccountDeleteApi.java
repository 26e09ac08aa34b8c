package com.calsabex.driver.ui.activity.wallet.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * The Msg call identifies the account by driverAccountId; the delete call also carries a code.
 */
public interface CashAccountDeleteApi {
    void deleteCashAccountMsg(Context context, int driverAccountId, ResultCallback<AppBean> callback);

    void deleteCashAccount(Context context, int accountId,String code, ResultCallback<AppBean> callback);
}
