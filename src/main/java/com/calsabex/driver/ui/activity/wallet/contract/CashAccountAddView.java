package com.calsabex.driver.ui.activity.wallet.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;

/**
 * Each callback takes a parsed server response; onSupportBanksLoaded receives a list of strings.
 */
public interface CashAccountAddView extends BaseView {
    void onSupportBanksLoaded(AppBeans<String> supportBanks);

    void onAccountAdded(AppBean newAccount);

    void onActivationCodeSent(AppBean result);
}
