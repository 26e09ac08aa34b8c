/*
 * Runs four independent requests against a DriverAccountServiceImpl held through the RegisterApi
 * interface and routes each successful reply to its own RegisterView method. All of them share the
 * context kept by the constructor. Three methods return early when no view is attached, but
 * registerDriver has no such check and sends its request every time.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.DstcarTeam;
import com.calsabex.driver.ui.activity.my.account.DriverAccountServiceImpl;
import com.calsabex.driver.ui.activity.my.view.RegisterApi;
import com.calsabex.driver.ui.activity.my.view.RegisterView;
import com.calsabex.driver.ui.activity.my.view.TeamView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter for team screens, working through a DriverAccountServiceImpl model. It loads the team
 * and its list, calls loginByPassword with a team code and mobile, and sends card details to
 * registerDriver.
 */
public class RegisterPresenterImpl extends BasePresenter<RegisterView>
        implements TeamView {

    RegisterApi model;
    Context context;

    public RegisterPresenterImpl(Context context) {
        this.context = context;
        model = new DriverAccountServiceImpl();
    }

    /**
     * page and pageSize are passed straight to fetchTeamList without any range check, and the
     * untyped reply goes to showUpdateResult.
     */
    public void loadTeamDetail(int page,int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        model.fetchTeamList(context, page,pageSize, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                // The null check is repeated in every callback in this class because each reply
                // comes after the request method has returned.
                if (view != null) {
                    view.showUpdateResult(result);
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


    public void loginAfterRegister(String teamCode, String driverMobile) {
        if (!isViewAttached()) {
            return;
        }
        // teamCode fills loginByPassword's phone slot and driverMobile its smsCode slot, in that
        // order, and the Driver reply is shown through showDriverDetail.
        model.loginByPassword(context, teamCode, driverMobile, new ResultCallback<AppBean<Driver>>() {
            @Override
            public void onSuccess(AppBean<Driver> result) {
                if (view != null) {
                    view.showDriverDetail(result);
                }
            }

            @Override
            public void onError(int status, String desc) {
                BaseView view = RegisterPresenterImpl.this.view;
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * cardType, cardNumber, teamCode and mobile are forwarded in that order. Because there is no
     * attachment check, a reply that arrives while view is null is dropped rather than kept.
     */
    public void registerDriver(String cardType, String cardNumber, String teamCode, String mobile) {

        model.registerDriver(context, cardType, cardNumber, teamCode, mobile, new ResultCallback<AppBean<Driver>>() {
            @Override
            public void onSuccess(AppBean<Driver> result) {
                if (view != null) {
                    view.showDriverSummary(result);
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

    /**
     * fetchTeam needs only the stored context, and the DstcarTeam reply is passed to showTeam.
     */
    public void loadTeam() {
        if (!isViewAttached()) {
            return;
        }
        model.fetchTeam(context, new ResultCallback<AppBean<DstcarTeam>>() {
            @Override
            public void onSuccess(AppBean<DstcarTeam> result) {
                if (view != null) {
                    view.showTeam(result);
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
