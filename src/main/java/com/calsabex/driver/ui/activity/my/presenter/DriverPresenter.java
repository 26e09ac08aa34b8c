package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.ui.activity.my.account.LoginService;
import com.calsabex.driver.ui.activity.my.view.LoginApi;
import com.calsabex.driver.ui.activity.my.view.LoginView;
import com.calsabex.driver.ui.activity.my.view.ProfileView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents login results to a LoginView through the LoginService created in the constructor.
 */
public class DriverPresenter extends BasePresenter<LoginView> implements ProfileView {

    private Context context;
    LoginApi model;

    public DriverPresenter(Context context) {
        this.context = context;
        model = new LoginService();
    }

    /**
     * mobile and password go to loginByPassword with the stored context. Among these
     * presenters, this is the only request that hands an error message to its view.
     */
    public void login(String mobile, String password) {
        if (!isViewAttached()) return;

        model.loginByPassword(context, mobile, password, new ResultCallback<AppBean<Driver>>() {
            @Override
            public void onSuccess(AppBean<Driver> driverBeans) {
                if (view != null) {
                    view.showDriverInfo(driverBeans);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                //错误处理
                if (view != null) {
                    // msg is shown as the callback gives it. errorCode is not used.
                    view.showMessage(msg);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (view != null) {
                    view.showMessage(error.getMessage() != null ? error.getMessage() : error.toString());
                }
            }
        });
    }
}
