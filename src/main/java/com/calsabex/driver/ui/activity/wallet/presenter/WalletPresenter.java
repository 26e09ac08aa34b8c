/*
 * Loads wallet information for an attached WalletInfoView through a WalletInfoApiImpl created in
 * the constructor. The Context stored at construction is passed on each request, and a successful
 * AppBean of Wallet is delivered to onWalletInfoLoaded.
 */
package com.calsabex.driver.ui.activity.wallet.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Wallet;
import com.calsabex.driver.ui.activity.wallet.contract.WalletInfoApi;
import com.calsabex.driver.ui.activity.wallet.contract.WalletInfoView;
import com.calsabex.driver.ui.activity.wallet.contract.WalletSettingsMarker;
import com.calsabex.driver.ui.activity.wallet.model.WalletInfoApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

public class WalletPresenter extends BasePresenter<WalletInfoView> implements WalletSettingsMarker {
    Context context;
    WalletInfoApi model;
    public WalletPresenter(Context context){
        this.context=context;
        model=new WalletInfoApiImpl();
    }
    /**
     * The presenter caches nothing, so each call sends a fresh request, and refreshing the view
     * takes another call.
     */
    public void loadWallet(){
        if(!isViewAttached()){
            return;
        }
        model.loadWalletInfo(context, new ResultCallback<AppBean<Wallet>>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean<Wallet> o) {
                // The AppBean of Wallet is passed on without being inspected or unwrapped here.
                view.onWalletInfoLoaded(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
