package com.calsabex.driver.ui.activity.wallet.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.ui.activity.wallet.contract.WalletNoticeMarker;
import com.calsabex.driver.ui.activity.wallet.contract.WalletScreenView;
import com.calsabex.driver.ui.activity.wallet.model.WalletNoopImpl;

/**
 * Declares no requests of its own. It only binds a WalletScreenView through BasePresenter.
 */
public class WalletExtraPresenter extends BasePresenter<WalletScreenView> implements WalletNoticeMarker {
    public WalletExtraPresenter(Context context){
        // the model is created but not kept
        new WalletNoopImpl();
    }
}
