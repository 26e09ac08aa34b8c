/*
 * Fetches balance detail records for an attached BalanceDetailView through a BalanceDetailApi and
 * passes a successful result to onBalanceDetailsLoaded.
 */
package com.calsabex.driver.ui.activity.wallet.presenter;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BalanceDetailBean;
import com.calsabex.driver.ui.activity.wallet.contract.BalanceDetailApi;
import com.calsabex.driver.ui.activity.wallet.contract.BalanceDetailView;
import com.calsabex.driver.ui.activity.wallet.contract.WalletFeatureMarker;
import com.calsabex.driver.ui.activity.wallet.model.BalanceDetailApiImpl;

import com.calsabex.driver.net.callback.ResultCallback;

public class BalanceDetailPresenter extends BasePresenter<BalanceDetailView> implements WalletFeatureMarker {
    BalanceDetailApi model;
    public BalanceDetailPresenter(){
        // The model is always a BalanceDetailApiImpl built here, because no constructor accepts
        // another BalanceDetailApi. Unlike the other wallet presenters, this one keeps no Context
        // and passes none.
        model=new BalanceDetailApiImpl();
    }
    /**
     * queryType and count go to the model unchanged, and the presenter checks neither of them for
     * range.
     */
    public void loadBalanceDetails(int queryType,int count){
        if(!isViewAttached()){
            return;
        }
        model.loadBalanceDetails(queryType, count, new ResultCallback<AppBeans<BalanceDetailBean>>() {
            @Override
            public void onError(int statusCode, String msg) {

            }

            @Override
            public void onSuccess(AppBeans<BalanceDetailBean> o) {
                // view is the BalanceDetailView held by BasePresenter, and the AppBeans wrapper
                // reaches it as received.
                view.onBalanceDetailsLoaded(o);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
