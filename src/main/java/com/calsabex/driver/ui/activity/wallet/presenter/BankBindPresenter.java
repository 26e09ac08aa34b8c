package com.calsabex.driver.ui.activity.wallet.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountMsgApi;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountOpView;
import com.calsabex.driver.ui.activity.wallet.contract.WalletStateMarker;
import com.calsabex.driver.ui.activity.wallet.model.CashAccountMsgApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter for a CashAccountOpView. Its two requests report success to separate view callbacks.
 */
public class BankBindPresenter extends BasePresenter<CashAccountOpView> implements WalletStateMarker {
    Context context;
    CashAccountMsgApi model;
    public BankBindPresenter(Context context){
        this.context=context;
        model=new CashAccountMsgApiImpl();
    }
    /**
     * Sends deleteCashAccountMsg for the given id and reports success through onAccountRemoved.
     */
    public void loadBankCard(int id){
        if(!isViewAttached()){
            return;
        }
        model.deleteCashAccountMsg(context, id, new ResultCallback<AppBean>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean o) {
                view.onAccountRemoved(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * status is passed to deleteCashAccount as a string, and success is reported through
     * onMsgRemoved.
     */
    public void updateBankCard(int id,String status){
        if(!isViewAttached()){
            return;
        }
        model.deleteCashAccount(context, id, status, new ResultCallback<AppBean>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean o) {
                view.onMsgRemoved(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
