/*
 * Requests commission profit figures for a CommissionListView and hands the response to that view.
 * The constructor stores the Context and creates a CommissionServiceImpl as the model.
 * loadCommissionProfit passes the Context and its four query arguments (startDate, teamCode,
 * adminType and pageSize) unchanged to model.queryCommission. The success callback forwards the
 * whole AppBean to view.showCommissionProfit.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CommissionProfitVo;
import com.calsabex.driver.ui.activity.my.account.CommissionServiceImpl;
import com.calsabex.driver.ui.activity.my.view.CommissionApi;
import com.calsabex.driver.ui.activity.my.view.CommissionListView;
import com.calsabex.driver.ui.activity.my.view.ProfileApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class CommissionPresenterImpl extends BasePresenter<CommissionListView>
        implements ProfileApi {

    /**
     * The model that runs the query. It is always a CommissionServiceImpl, assigned once in the
     * constructor and reused for every load.
     */
    CommissionApi model;
    Context context;

    public CommissionPresenterImpl(Context context) {
        this.context = context;
        model = new CommissionServiceImpl();
    }

    /**
     * 查找佣金的收益情况
     */
    public void loadCommissionProfit(String startDate,int teamCode,int adminType,int pageSize) {
        // Attachment is checked before the request is built, so a call made while no view is
        // attached sends no query and registers no callback.
        if (!isViewAttached()) {
            return;
        }
        model.queryCommission(context, startDate,teamCode,adminType,pageSize, new ResultCallback<AppBean<CommissionProfitVo>>() {
            @Override
            public void onSuccess(AppBean<CommissionProfitVo> result) {
                view.showCommissionProfit(result);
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
