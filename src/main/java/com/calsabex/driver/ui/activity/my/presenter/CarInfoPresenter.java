package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PhoneUpdater;
import com.calsabex.driver.ui.activity.my.view.PayApi;
import com.calsabex.driver.ui.activity.my.view.SearchApi;
import com.calsabex.driver.ui.activity.my.view.WithdrawView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Car info presenter — submits car info and car status requests
 * and passes the results to the view.
 */
public class CarInfoPresenter extends BasePresenter<WithdrawView> implements PayApi {
    SearchApi model;
    Context context;

    public CarInfoPresenter(Context context) {
        this.context = context;
        model = new PhoneUpdater();
    }

    /**
     * The model takes flag, content, uuid and userId in this order, and the call must keep it. The
     * reply is shown as a withdraw result whenever a view is present.
     */
    public void submitCarInfo(int flag, String content, String uuid, String userId) {
        model.searchRecords(context, flag, content, uuid, userId, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBeans) {
                if (view != null) {
                    view.showWithdrawResult(appBeans);
                }
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }

    /**
     * tel and type go to queryNearby, and the reply is shown as a bind result. Nothing is sent
     * unless a view is attached.
     */
    public void submitCarStatus(String tel, int type) {
        if (!isViewAttached()) return;
        model.queryNearby(context, tel, type, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBeans) {
                if (view != null) {
                    view.showBindResult(appBeans);
                }
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }

}
