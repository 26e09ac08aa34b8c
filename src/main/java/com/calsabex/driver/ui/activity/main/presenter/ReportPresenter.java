/*
 * Fetches and submits fake-order reports for a ReportFakeView, through a FakeOrderApiImpl held as
 * a ReportFakeApi. Both methods send nothing unless a view is attached, and each success callback
 * checks the view again before handing on the result. The list request takes the stored context
 * and returns an AppBeans of ReportFakeBean; the submit takes no context and returns a plain
 * AppBean.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.ReportFakeBean;
import com.calsabex.driver.ui.activity.main.contract.ReportFakeApi;
import com.calsabex.driver.ui.activity.main.contract.ReportFakeView;
import com.calsabex.driver.ui.activity.main.contract.WalletMarker;
import com.calsabex.driver.ui.activity.main.order.FakeOrderApiImpl;
import com.calsabex.driver.net.callback.ResultCallback;

public class ReportPresenter extends BasePresenter<ReportFakeView> implements WalletMarker {
    ReportFakeApi repository;
    Context context;

    public ReportPresenter(Context context) {
        this.context = context;
        repository=new FakeOrderApiImpl();
    }

    /**
     * The parameters are orderSource then orderId here, while submitReport takes orderId, reason,
     * orderSource, so callers must match each method's order.
     */
    public void loadFakeReports(int orderSource,String orderId){
        if (!isViewAttached()){
            return;
        }
        repository.fetchFakeReports(context, orderSource, orderId, new ResultCallback<AppBeans<ReportFakeBean>>() {
            @Override
            public void onSuccess(AppBeans<ReportFakeBean> model) {

                // Passes the AppBeans collection wrapper to showReports unchanged.
                if (view!=null) {
                    view.showReports(model);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
    public void submitReport(String orderId,String reason,int orderSource){
        if (!isViewAttached()){
            return;
        }
        // The arguments reach the repository in the same order this method takes them: orderId,
        // reason, orderSource.
        repository.submitFakeReport(orderId,reason,orderSource, new ResultCallback<AppBean>() {

            @Override
            public void onSuccess(AppBean model) {
                if (view!=null) {
                    view.onSubmitResult(model);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
