package com.calsabex.driver.ui.activity.wallet.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.ui.activity.wallet.contract.WalletLimitMarker;
import com.calsabex.driver.ui.activity.wallet.contract.WalletStatsView;
import com.calsabex.driver.ui.activity.wallet.model.WalletPlaceholderImpl;

// 钱包代码
public class WalletHomePresenter extends BasePresenter<WalletStatsView>
        implements WalletLimitMarker {

    /**
     * Adds no request methods. The presenter only binds a WalletStatsView through BasePresenter.
     */
    public WalletHomePresenter(Context context) {
        new WalletPlaceholderImpl();
    }
}
