/*
 * Loads a paged list of reimbursement records for a ReimburseListView. loadReimburseList checks
 * that a view is attached, then passes page and pageSize to ReimburseService.queryReimburse. On
 * success, it hands the AppBeans<ReimburseBean> result to view.showReimburseList.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.ReimburseBean;
import com.calsabex.driver.ui.activity.my.account.ReimburseService;
import com.calsabex.driver.ui.activity.my.view.ExchangeApi;
import com.calsabex.driver.ui.activity.my.view.ReimburseListApi;
import com.calsabex.driver.ui.activity.my.view.ReimburseListView;

import com.calsabex.driver.net.callback.ResultCallback;

public class ReimburseListPresenterImpl extends BasePresenter<ReimburseListView>
        implements ExchangeApi {


    /**
     * The model for the list query, a ReimburseService created in the constructor and reused by
     * every call.
     */
    ReimburseListApi model;



    public ReimburseListPresenterImpl(Context context) {
        model = new ReimburseService();
    }


    public void loadReimburseList(int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        // page and pageSize reach the model unchanged, and no Context is sent with this query.
        model.queryReimburse(page, pageSize, new ResultCallback<AppBeans<ReimburseBean>>() {
            @Override
            public void onSuccess(AppBeans<ReimburseBean> result) {
                // A null view at callback time means the loaded page is discarded rather than
                // shown.
                if (view != null) {
                    view.showReimburseList(result);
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
