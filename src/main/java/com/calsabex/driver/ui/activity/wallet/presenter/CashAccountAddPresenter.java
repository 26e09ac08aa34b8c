/*
 * Runs the account-adding requests for a CashAccountAddView through a CashAccountAddApiImpl
 * created in the constructor. The Context stored at construction is passed as the first argument
 * to every model call. sendActivationMsg, addCashAccount and loadSupportBanks are independent of
 * each other. The code imposes no order between them, so any sequencing, such as asking for a code
 * before submitting an account, is left to the view.
 */
package com.calsabex.driver.ui.activity.wallet.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountAddApi;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountAddView;
import com.calsabex.driver.ui.activity.wallet.contract.WalletCoreMarker;
import com.calsabex.driver.ui.activity.wallet.model.CashAccountAddApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter for a CashAccountAddView. Each public method sends one model request and passes a
 * successful result to one view callback.
 */
public class CashAccountAddPresenter extends BasePresenter<CashAccountAddView> implements WalletCoreMarker {
    /**
     * The Context is held only to hand to the model, and the presenter never reads it itself.
     */
    Context context;
    CashAccountAddApi model;
    public CashAccountAddPresenter(Context context){
        this.context=context;
        model=new CashAccountAddApiImpl();
    }
    public void sendActivationMsg(int id){
        // Skips the request when isViewAttached() is false, so nothing is sent while no view is
        // bound.
        if(!isViewAttached()){
            return;
        }
        model.sendActivationMsg(context, id, new ResultCallback<AppBean>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean o) {
                view.onActivationCodeSent(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * All seven values go to the model unchanged and in the same order. No result of
     * sendActivationMsg is stored here, so the caller must supply validateCode.
     */
    public void addCashAccount(int id,int validateType,String accountName,String bankName,String validateCode,String accountNo,int cashAccountId){
        if(!isViewAttached()){
            return;
        }
        model.addCashAccount(context, id, validateType, accountName, bankName, validateCode, accountNo, cashAccountId, new ResultCallback<AppBean>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean o) {
                view.onAccountAdded(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    public void loadSupportBanks(){
        if(!isViewAttached()){
            return;
        }
        // The supported banks arrive as an AppBeans of plain String values and go to the view
        // without filtering or sorting.
        model.loadSupportBanks(context, new ResultCallback<AppBeans<String>>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBeans<String> o) {
                view.onSupportBanksLoaded(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
