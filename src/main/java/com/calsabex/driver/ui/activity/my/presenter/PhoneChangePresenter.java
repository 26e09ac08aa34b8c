package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PhoneUpdater;
import com.calsabex.driver.ui.activity.my.view.PayApi;
import com.calsabex.driver.ui.activity.my.view.PhoneChangeApi;
import com.calsabex.driver.ui.activity.my.view.PhoneChangeView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Car info presenter — submits car info and car status requests
 * and passes the results to the view.
 */
public class PhoneChangePresenter extends BasePresenter<PhoneChangeView> implements PayApi {
    PhoneChangeApi model;
    Context context;

    public PhoneChangePresenter(Context context) {
        this.context = context;
        model = new PhoneUpdater();
    }

    /**
     * The model takes flag, content, uuid and userId in this order, and the call must keep it. The
     * reply is shown as a withdraw result whenever a view is present.
     */
    public void changePhone(int flag, String content, String uuid, String userId) {
        model.changePhone(context, flag, content, uuid, userId, new ResultCallback<AppBean>() {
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
     * tel and type go to sendPhoneChangeSmsCode, and the reply is shown as a bind result. Nothing is sent
     * unless a view is attached.
     */
    public void sendPhoneChangeCode(String tel, int type) {
        if (!isViewAttached()) return;
        model.sendPhoneChangeSmsCode(context, tel, type, new ResultCallback<AppBean>() {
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
