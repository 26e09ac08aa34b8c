package com.calsabex.driver.ui.activity.wallet.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverCashAccount;

/**
 * Receives the parsed account list and, separately, the transfer response with a String payload.
 */
public interface ApplyForWithdrawalView extends BaseView {
    void onCashAccountsLoaded(AppBeans<DriverCashAccount> result);

    void onTransferResult(AppBean<String> result);
}
