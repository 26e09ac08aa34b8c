/*
 * Fetches a credit score by id and shows it on a CreditScoreView. The constructor creates a
 * CreditCenterServiceImpl as the model. loadCreditScore sends the id to model.fetchCreditScore
 * only while a view is attached, and a successful AppBean<CreditScoreBean> goes to
 * view.showCreditScore.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CreditScoreBean;
import com.calsabex.driver.ui.activity.my.account.CreditCenterServiceImpl;
import com.calsabex.driver.ui.activity.my.view.CreditScoreApi;
import com.calsabex.driver.ui.activity.my.view.CreditScoreView;
import com.calsabex.driver.ui.activity.my.view.RechargeView;

import com.calsabex.driver.net.callback.ResultCallback;

public class CreditScorePresenterImpl extends BasePresenter<CreditScoreView>
        implements  RechargeView {

    /**
     * The model behind every request here, assigned once in the constructor; no Context is kept or
     * passed.
     */
    CreditScoreApi model;

    public CreditScorePresenterImpl() {
        model = new CreditCenterServiceImpl();
    }

    public void loadCreditScore(int id) {
        if (!isViewAttached()) {
            return;
        }
        model.fetchCreditScore(id, new ResultCallback<AppBean<CreditScoreBean>>() {
            @Override
            public void onSuccess(AppBean<CreditScoreBean> result) {
                // The view is tested again when the result arrives, because attachment was checked
                // only when the request was sent. If the view is null, the result is dropped.
                if (view != null) {
                    view.showCreditScore(result);
                }
            }

            @Override
            public void onError(int status, String desc) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
