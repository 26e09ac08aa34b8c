/*
 * Requests two pieces of driver profile data through a DriverProfileQueryApi built as a
 * DriverInfoLoader, and forwards each successful result to the attached PersonDriverView. Each
 * load method first returns early when no view is attached, then hands the stored Context and an
 * anonymous ResultCallback to the model. The onError and onFailure handlers are empty, so the view
 * hears nothing when a request fails.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.PersonDto;
import com.calsabex.driver.ui.activity.my.account.DriverInfoLoader;
import com.calsabex.driver.ui.activity.my.view.DriverProfileQueryApi;
import com.calsabex.driver.ui.activity.my.view.PersonDriverView;
import com.calsabex.driver.ui.activity.my.view.TokenView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Driver info presenter — fetches driver profile details (driver info + person info).
 */
public class DriverInfoPresenter extends BasePresenter<PersonDriverView> implements TokenView {
    /**
     * Created once in the constructor and never replaced, so every request goes through the same
     * DriverInfoLoader.
     */
    DriverProfileQueryApi model;
    Context context;

    public DriverInfoPresenter(Context context) {
        this.context = context;
        this.model = new DriverInfoLoader();
    }

    public void loadDriverInfo() {
        if (!isViewAttached()) return;
        model.fetchDriverInfoDetail(context, new ResultCallback<AppBean<DriverInfo>>() {
            @Override
            public void onSuccess(AppBean<DriverInfo> driverInfoAppBean) {
                // The view is checked again because the response arrives later, and the view may
                // have been detached in between.
                if (view != null) {
                    view.showDriverDetail(driverInfoAppBean);
                }
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }

    public void loadPersonInfo() {
        if (!isViewAttached()) return;
        model.fetchPersonDetail(context, new ResultCallback<AppBean<PersonDto>>() {

            @Override
            public void onSuccess(AppBean<PersonDto> personDtoAppBean) {
                view.showPersonDetail(personDtoAppBean);
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }
}
