package com.calsabex.driver.ui.activity.wallet.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.ui.activity.wallet.contract.WalletLimitMarker;
import com.calsabex.driver.ui.activity.wallet.contract.WithdrawalDetailView;
import com.calsabex.driver.ui.activity.wallet.model.WalletPlaceholderImpl;

// 钱包代码
public class WithdrawalDetailPresenter extends BasePresenter<WithdrawalDetailView>
        implements WalletLimitMarker {

    /**
     * Adds no request methods. The presenter only binds a WithdrawalDetailView through BasePresenter.
     */
    public WithdrawalDetailPresenter(Context context) {
        new WalletPlaceholderImpl();
    }
}
