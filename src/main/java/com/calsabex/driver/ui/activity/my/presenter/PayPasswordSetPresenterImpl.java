/*
 * Sends a pay-password set request built from five view arguments to a PasswordUpdater model and
 * passes a successful reply to the view. Nothing is sent while no view is attached. Error and
 * failure replies never reach the view.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PasswordUpdater;
import com.calsabex.driver.ui.activity.my.view.PayPasswordSetView;
import com.calsabex.driver.ui.activity.my.view.PayPasswordSetApi;
import com.calsabex.driver.ui.activity.my.view.PayPasswordSetPresenter;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents results to a PayPasswordSetView through the PasswordUpdater created in the constructor.
 */
public class PayPasswordSetPresenterImpl extends BasePresenter<PayPasswordSetView> implements PayPasswordSetPresenter {

    Context context;
    PayPasswordSetApi model;

    public PayPasswordSetPresenterImpl(Context context) {
        this.context = context;
        // Created once per presenter, so every setPayPassword call uses the same model instance.
        model = new PasswordUpdater();
    }

    /**
     * Here vehicleLicense comes before vehicleType and vehicleLoad, and setPayPassword receives
     * them in the same order. Success goes to showCommission.
     */
    @Override
    public void setPayPassword(int type, String vehicleLicense, int vehicleType, int vehicleLoad, String signPic) {
        // Returns before any request when no view is attached, so a call after detach sends
        // nothing.
        if (!isViewAttached()) return;

        model.setPayPassword(context, type, vehicleLicense, vehicleType, vehicleLoad, signPic, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                // Rechecked because the view can detach while the request is in flight.
                if (view != null) {
                    view.showCommission(appBean);
                }
            }

            // Coded error replies are ignored, so the view receives no callback for them.
            @Override
            public void onError(int errorCode, String msg) {

            }

            // Transport failures are dropped in the same way.
            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
}
