package com.calsabex.driver.ui.activity.wallet.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverCashAccount;

/**
 * Receives the parsed cash account list from CashAccountListApi.
 */
public interface CashAccountListBaseView extends BaseView {
    void onCashAccountListLoaded(AppBeans<DriverCashAccount> result);
}
