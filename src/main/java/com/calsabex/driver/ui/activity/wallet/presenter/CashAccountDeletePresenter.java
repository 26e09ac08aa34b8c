/*
 * Runs the two steps of deleting a cash account for a CashAccountDeleteView. requestDeleteCode
 * posts the account id to driver/sms/delDriverCashAccountMsg, and deleteCashAccount posts the id
 * together with a code. The presenter keeps nothing between the two calls, so the view must supply
 * the id again along with the code, and nothing here enforces the order. Only parsed successes
 * reach the view. CashAccountDeleteApiImpl drops null parses and swallows exceptions, and the
 * empty onError and onFailure add nothing.
 */
package com.calsabex.driver.ui.activity.wallet.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountDeleteApi;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountDeleteView;
import com.calsabex.driver.ui.activity.wallet.contract.WalletStateMarker;
import com.calsabex.driver.ui.activity.wallet.model.CashAccountDeleteApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter for a CashAccountDeleteView. Its two requests report success to separate view callbacks.
 */
public class CashAccountDeletePresenter extends BasePresenter<CashAccountDeleteView> implements WalletStateMarker {
    Context context;
    CashAccountDeleteApi model;
    public CashAccountDeletePresenter(Context context){
        this.context=context;
        model=new CashAccountDeleteApiImpl();
    }
    /**
     * Sends deleteCashAccountMsg for the given id and reports success through onDeleteCodeSent.
     */
    public void requestDeleteCode(int id){
        // Without an attached view, no request is made.
        if(!isViewAttached()){
            return;
        }
        model.deleteCashAccountMsg(context, id, new ResultCallback<AppBean>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean o) {
                view.onDeleteCodeSent(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * status is passed to deleteCashAccount as a string, and success is reported through
     * onCashAccountDeleted.
     */
    public void deleteCashAccount(int id,String status){
        if(!isViewAttached()){
            return;
        }
        // The status string fills the model's code parameter. CashAccountDeleteApiImpl posts it as
        // msgCode beside the id, without checking it.
        model.deleteCashAccount(context, id, status, new ResultCallback<AppBean>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBean o) {
                view.onCashAccountDeleted(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
