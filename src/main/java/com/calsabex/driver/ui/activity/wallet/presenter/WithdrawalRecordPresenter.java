package com.calsabex.driver.ui.activity.wallet.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.ui.activity.wallet.contract.WalletNoticeMarker;
import com.calsabex.driver.ui.activity.wallet.contract.WithdrawalRecordView;
import com.calsabex.driver.ui.activity.wallet.model.WalletNoopImpl;

/**
 * Declares no requests of its own. It only binds a WithdrawalRecordView through BasePresenter.
 */
public class WithdrawalRecordPresenter extends BasePresenter<WithdrawalRecordView> implements WalletNoticeMarker {
    public WithdrawalRecordPresenter(Context context){
        // the model is created but not kept
        new WalletNoopImpl();
    }
}
