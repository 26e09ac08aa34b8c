/*
 * Forwards a login-password change from the view to the model and hands a successful reply to the
 * view. Nothing is sent while no view is attached. Error replies and failures never reach the
 * view.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PasswordUpdaterWithWay;
import com.calsabex.driver.ui.activity.my.view.LoginPasswordChangePresenter;
import com.calsabex.driver.ui.activity.my.view.LoginPasswordChangeView;
import com.calsabex.driver.ui.activity.my.view.LoginPasswordChangeApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents results to a LoginPasswordChangeView through the PasswordUpdaterWithWay created in the constructor.
 */
public class LoginPasswordChangePresenterImpl extends BasePresenter<LoginPasswordChangeView> implements LoginPasswordChangePresenter {

    Context context;
    LoginPasswordChangeApi model;

    public LoginPasswordChangePresenterImpl(Context context) {
        // Kept because every model call takes the context as its first argument.
        this.context = context;
        // Created once per presenter, so each changeLoginPassword call goes through the same model
        // instance.
        model = new PasswordUpdaterWithWay();
    }

    /**
     * amount and way are ints placed between code and postscript. changeLoginPassword gets all five
     * unchanged, and success goes to showHeatResult.
     */
    @Override
    public void changeLoginPassword(int driverId, String code, int amount, int way, String postscript) {
        // Returns before any request when no view is attached, so a call made after detach is
        // silently dropped.
        if (!isViewAttached()) return;

        model.changeLoginPassword(context, driverId, code, amount, way, postscript, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                // Checked again because the view can detach while the request is in flight.
                if (view != null) {
                    view.showHeatResult(appBean);
                }
            }

            // Coded error replies are swallowed here, and the view is never told the change
            // failed.
            @Override
            public void onError(int errorCode, String msg) {

            }

            // Transport failures are dropped in the same way, with no view update.
            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
}
