package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.IncomeStatisticsEntity;
import com.calsabex.driver.ui.activity.my.account.IncomeService;
import com.calsabex.driver.ui.activity.my.view.IncomeApi;
import com.calsabex.driver.ui.activity.my.view.IncomeView;
import com.calsabex.driver.ui.activity.my.view.IncomeTargetPresenter;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents income data to an IncomeView. Both requests go through the IncomeService created in the
 * constructor and pass the stored context.
 */
public class IncomePresenter extends BasePresenter<IncomeView> implements IncomeTargetPresenter {

    Context context;
    IncomeApi model;

    public IncomePresenter(Context context) {
        this.context = context;
        model = new IncomeService();
    }

    /**
     * Skips the request entirely while no view is attached. A successful result is handed to
     * showIncome if the view is still attached.
     */
    public void loadIncomeStatistics(String incomeId) {
        if (!isViewAttached()) return;

        model.fetchIncomeStatistics(context, incomeId, new ResultCallback<AppBeans<IncomeStatisticsEntity>>() {
            @Override
            public void onSuccess(AppBeans<IncomeStatisticsEntity> incomeStatisticsEntityAppBeans) {
                if (!isViewAttached()) return;
                view.showIncome(incomeStatisticsEntityAppBeans);
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Sends incomeId, checkStatus and price to setIncomeTarget in that order. All three are
     * Strings, so their order has to match. Success goes to showIncomeResult.
     */
    @Override
    public void setIncomeTarget(String incomeId, String checkStatus, String price) {
        if (!isViewAttached()) return;

        model.setIncomeTarget(context, incomeId, checkStatus, price, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                if (!isViewAttached()) return;
                view.showIncomeResult(appBean);
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });

    }
}
