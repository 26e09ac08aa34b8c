/*
 * Links an ApplyForWithdrawalView to CashAccountManageApiImpl for two requests: loading the
 * driver's cash accounts and submitting a transfer. Each public method checks for an attached
 * view. It then passes its arguments and the stored context to the model and hands only a
 * successful result to the view. onError and onFailure have empty bodies, so a failed request
 * produces no view call.
 */
package com.calsabex.driver.ui.activity.wallet.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverCashAccount;
import com.calsabex.driver.ui.activity.wallet.contract.ApplyForWithdrawalView;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountManageApi;
import com.calsabex.driver.ui.activity.wallet.contract.WalletDetailMarker;
import com.calsabex.driver.ui.activity.wallet.model.CashAccountManageApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Holds the context and a CashAccountManageApi, both set once in the constructor and reused for
 * every request.
 */
public class ApplyForWithdrawalPresenter extends BasePresenter<ApplyForWithdrawalView> implements WalletDetailMarker {
    Context context;
    CashAccountManageApi model;
    public ApplyForWithdrawalPresenter(Context context){
        this.context=context;
        model=new CashAccountManageApiImpl();
    }
    /**
     * Any rechargeAmount, including zero or a negative one, is passed to transferToAccount as
     * given.
     */
    public void submitRecharge(String rechargeAccount,int rechargeAmount,String rechargeRemark){
        // With no attached view the request is never sent, and it is not retried later.
        if(!isViewAttached()){
            return;
        }
        // rechargeAccount, rechargeAmount and rechargeRemark are passed in this order as the
        // transfer's account, amount and remark.
        model.transferToAccount(context, rechargeAccount, rechargeAmount, rechargeRemark, new ResultCallback<AppBean<String>>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean<String> o) {
                // The response is already parsed into AppBean; its String payload goes to the view
                // as is.
                view.onTransferResult(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * The account list reaches the view as AppBeans of DriverCashAccount through
     * onCashAccountsLoaded.
     */
    public void loadCashAccounts(){
        if(!isViewAttached()){
            return;
        }
        // Only the stored context is needed here; the account list takes no filter arguments.
        model.loadCashAccounts(context, new ResultCallback<AppBeans<DriverCashAccount>>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBeans<DriverCashAccount> o) {
                view.onCashAccountsLoaded(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
