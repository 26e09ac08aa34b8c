/*
 * Sends a flag through a PayPasswordQuery model and hands the boolean reply to the attached
 * PasswordSettingView's showSwitchResult. The context given to the constructor is kept and passed
 * on each request, and only a successful reply reaches the view.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PayPasswordQuery;
import com.calsabex.driver.ui.activity.my.view.CardView;
import com.calsabex.driver.ui.activity.my.view.PayPasswordStatusApi;
import com.calsabex.driver.ui.activity.my.view.PasswordSettingView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Toggle settings presenter — wraps the toggle switch API call.
 */
public class PasswordSettingPresenter extends BasePresenter<PasswordSettingView> implements CardView {
    PayPasswordStatusApi model;
    Context context;

    public PasswordSettingPresenter(Context context) {
        this.context = context;
        this.model = new PayPasswordQuery();
    }

    /**
     * flag is forwarded unchanged to fetchHasPayPassword, and nothing is sent when no view is
     * attached.
     */
    public void toggleSetting(final int flag) {
        if (!isViewAttached()) return;
        model.fetchHasPayPassword(context, flag, new ResultCallback<AppBean<Boolean>>() {
            @Override
            public void onSuccess(AppBean<Boolean> appBeans) {
                // view is checked again because the reply comes after the request was made, and
                // view may be null by then.
                if (view != null) {
                    view.showSwitchResult(appBeans);
                }
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }
}
