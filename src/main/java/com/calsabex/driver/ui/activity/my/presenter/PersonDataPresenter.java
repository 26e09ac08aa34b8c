/*
 * Uploads an avatar file and loads the driver profile through a DriverInfoFetcher, handing each
 * successful reply to the DriverInfoView. The two requests are independent. loadDriver uses the
 * stored context, while uploadImage does not take one.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.ui.activity.my.account.DriverInfoFetcher;
import com.calsabex.driver.ui.activity.my.view.DriverApi;
import com.calsabex.driver.ui.activity.my.view.DriverInfoView;
import com.calsabex.driver.ui.activity.my.view.SettingApi;

import com.calsabex.driver.net.callback.ResultCallback;

import java.io.File;

/**
 * Profile presenter — handles image upload and driver info queries.
 */
public class PersonDataPresenter extends BasePresenter<DriverInfoView> implements SettingApi {
    DriverApi model;
    Context context;

    public PersonDataPresenter(Context context) {
        this.context = context;
        model = new DriverInfoFetcher();
    }

    /**
     * Unlike loadDriver, this method has no isViewAttached check, so the upload is sent even with
     * no view, and a reply that finds view null is dropped.
     */
    public void uploadImage(final int flag, File file) {
        // flag and file go to uploadAvatar unchanged, and the String in the reply is shown through
        // showUploadResult.
        model.uploadAvatar(flag, file, new ResultCallback<AppBean<String>>() {
            @Override
            public void onSuccess(AppBean<String> appBeans) {
                if (view != null) {
                    view.showUploadResult(appBeans);
                }
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }

    public void loadDriver() {
        if (!isViewAttached()) return;
        // The reply, with its Driver still wrapped in the AppBean, is passed to showDriverInfo as
        // it is.
        model.queryDriverInfo(context, new ResultCallback<AppBean<Driver>>() {


            @Override
            public void onSuccess(AppBean<Driver> driverAppBean) {
                if (view != null) {
                    view.showDriverInfo(driverAppBean);
                }
            }

            @Override
            public void onError(int i, String s) { }

            @Override
            public void onFailure(Throwable throwable) { }
        });
    }


}
