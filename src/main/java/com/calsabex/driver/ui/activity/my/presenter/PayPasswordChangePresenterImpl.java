/*
 * Forwards a five-value submission from the PayPasswordChangePresenter contract to the model and
 * passes the reply to showOrderResult. submitVehicle is the only entry point, and it sends nothing
 * unless a view is attached.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PasswordUpdateService;
import com.calsabex.driver.ui.activity.my.view.PayPasswordChangePresenter;
import com.calsabex.driver.ui.activity.my.view.PayPasswordChangeApi;
import com.calsabex.driver.ui.activity.my.view.PayPasswordChangeView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents submission results to an PayPasswordChangeView through the PasswordUpdateService made in the
 * constructor.
 */
public class PayPasswordChangePresenterImpl extends BasePresenter<PayPasswordChangeView> implements PayPasswordChangePresenter {

    private Context context;
    PayPasswordChangeApi model;

    public PayPasswordChangePresenterImpl(Context context) {
        this.context = context;
        model = new PasswordUpdateService();
    }

    @Override
    public void submitVehicle(int driverId, String driverVehicleLicenseFrontUrl, int driverVehicleLicenseSideUrl, int driverVehicleInsuranceUrl, String userId) {
        if (!isViewAttached()) return;

        // Arguments are passed across in order, so driverId arrives as submitFeedback's type, the
        // front URL as remarks, the two int values as sceneId and orderId, and userId as phone.
        model.submitFeedback(context, driverId, driverVehicleLicenseFrontUrl, driverVehicleLicenseSideUrl, driverVehicleInsuranceUrl, userId, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean bankBeanAppBean) {
                // Only onSuccess calls into the view, and a view that is null when the reply
                // arrives means the result is dropped.
                if (view != null) {
                    view.showOrderResult(bankBeanAppBean);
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
