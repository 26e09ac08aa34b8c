/*
 * Loads one page of credit score records for a CreditRecordView. loadCreditScoreRecords passes the
 * stored Context and the page number to CreditScoreRecordServiceImpl.fetchCreditRecords. On
 * success, it hands the AppBeans list wrapper to view.showCreditRecords.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.CreditScoreRecordBean;
import com.calsabex.driver.ui.activity.my.account.CreditScoreRecordServiceImpl;
import com.calsabex.driver.ui.activity.my.view.CreditRecordApi;
import com.calsabex.driver.ui.activity.my.view.CreditRecordView;
import com.calsabex.driver.ui.activity.my.view.SafetyView;

import com.calsabex.driver.net.callback.ResultCallback;

public class CreditScoreRecordPresenterImpl extends BasePresenter<CreditRecordView>
        implements SafetyView {

    CreditRecordApi model;
    /**
     * Context taken by the constructor and sent with each fetchCreditRecords call.
     */
    Context context;

    public CreditScoreRecordPresenterImpl(Context context) {
        this.context = context;
        model = new CreditScoreRecordServiceImpl();
    }

    /**
     * 加载信用分记录
     */
    public void loadCreditScoreRecords(int page) {
        // No request is made while no view is attached, so nothing is fetched for a screen that is
        // not showing.
        if (!isViewAttached()) {
            return;
        }
        // The page number goes to the model as given; this class does no paging arithmetic or
        // bounds checking of its own.
        model.fetchCreditRecords(context, page, new ResultCallback<AppBeans<CreditScoreRecordBean>>() {
            @Override
            public void onSuccess(AppBeans<CreditScoreRecordBean> result) {
                view.showCreditRecords(result);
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
