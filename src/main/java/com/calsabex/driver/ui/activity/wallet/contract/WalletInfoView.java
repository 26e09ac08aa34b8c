package com.calsabex.driver.ui.activity.wallet.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Wallet;

/**
 * Receives the parsed wallet response for the current user session.
 */
public interface WalletInfoView extends BaseView {
    void onWalletInfoLoaded(AppBean<Wallet> result);
}
