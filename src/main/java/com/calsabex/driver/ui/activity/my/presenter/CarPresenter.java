package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PasswordService;
import com.calsabex.driver.ui.activity.my.view.ApplyView;
import com.calsabex.driver.ui.activity.my.view.OrderListView;
import com.calsabex.driver.ui.activity.my.view.RechargeApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents car application status and details to an ApplyView through the PasswordService created
 * in the constructor.
 */
public class CarPresenter extends BasePresenter<ApplyView> implements OrderListView {

    Context context;
    RechargeApi model;

    public CarPresenter(Context context) {
        this.context = context;
        model = new PasswordService();
    }

    /**
     * Sends vehicleId to fetchRecharge with the stored context. Success goes to showApplyStatus.
     */
    public void loadCar(int vehicleId) {
        if (!isViewAttached()) return;
        model.fetchRecharge(context, vehicleId, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                if (view != null) {
                    view.showApplyStatus(appBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }


    /**
     * The three ints and two Strings reach submitRecharge in the order they are declared, type
     * first and postscript last. Success goes to showApplyDetail.
     */
    @Override
    public void saveCar(int type, int vehicleType, int vehicleLoad, String vehicleLicense, String postscript) {
        if (!isViewAttached()) return;

        model.submitRecharge(context, type, vehicleType, vehicleLoad, vehicleLicense, postscript, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                if (view != null) {
                    view.showApplyDetail(appBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
}
