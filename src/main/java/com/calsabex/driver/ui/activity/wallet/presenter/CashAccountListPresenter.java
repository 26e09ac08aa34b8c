/*
 * Requests the list of cash accounts for an attached CashAccountListBaseView and delivers a
 * successful result to onCashAccountListLoaded. The Context given at construction is stored and
 * passed to the CashAccountListApiImpl on each call. Every call to loadCashAccountList sends a new
 * request, because nothing is cached.
 */
package com.calsabex.driver.ui.activity.wallet.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverCashAccount;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountListApi;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountListBaseView;
import com.calsabex.driver.ui.activity.wallet.contract.WalletHistoryMarker;
import com.calsabex.driver.ui.activity.wallet.model.CashAccountListApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

public class CashAccountListPresenter extends BasePresenter<CashAccountListBaseView> implements WalletHistoryMarker {
    Context context;
    CashAccountListApi model;
    public CashAccountListPresenter(Context context){
        this.context=context;
        model=new CashAccountListApiImpl();
    }
    public void loadCashAccountList(){
        // Nothing is requested when isViewAttached() is false, so a call made before a view is
        // bound does nothing and reports nothing.
        if(!isViewAttached()){
            return;
        }
        model.loadCashAccountList(context, new ResultCallback<AppBeans<DriverCashAccount>>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBeans<DriverCashAccount> o) {
                // The AppBeans of DriverCashAccount is passed through as received, with no
                // filtering here.
                view.onCashAccountListLoaded(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
