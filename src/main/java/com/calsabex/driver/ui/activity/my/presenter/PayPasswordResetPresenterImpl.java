/*
 * Drives a pay-password reset in two calls on a PasswordService: sendPayPasswordCode asks for an
 * SMS code and resetPayPassword submits the reset, and each routes its successful reply to a
 * different view method. Both use the stored context and return at once when no view is attached.
 * The two calls are independent, and the code enforces no order between them.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PasswordService;
import com.calsabex.driver.ui.activity.my.view.PayPasswordResetView;
import com.calsabex.driver.ui.activity.my.view.PayPasswordResetPresenter;
import com.calsabex.driver.ui.activity.my.view.PayPasswordResetApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents car application status and details to an PayPasswordResetView through the PasswordService created
 * in the constructor.
 */
public class PayPasswordResetPresenterImpl extends BasePresenter<PayPasswordResetView> implements PayPasswordResetPresenter {

    Context context;
    PayPasswordResetApi model;

    public PayPasswordResetPresenterImpl(Context context) {
        this.context = context;
        model = new PasswordService();
    }

    /**
     * Sends vehicleId to sendPayPasswordSmsCode with the stored context. Success goes to showApplyStatus.
     */
    public void sendPayPasswordCode(int vehicleId) {
        if (!isViewAttached()) return;
        // vehicleId fills the pageNum parameter of sendPayPasswordSmsCode.
        model.sendPayPasswordSmsCode(context, vehicleId, new ResultCallback<AppBean>() {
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


    @Override
    public void resetPayPassword(int type, int vehicleType, int vehicleLoad, String vehicleLicense, String postscript) {
        if (!isViewAttached()) return;

        // The five arguments map in order onto submitRecharge's serviceOrderId, amt,
        // tradeAccountId, remark and attachment, so type becomes serviceOrderId and vehicleLicense
        // becomes remark.
        model.submitRecharge(context, type, vehicleType, vehicleLoad, vehicleLicense, postscript, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                // This reply goes to showApplyDetail, while the SMS-code reply goes to
                // showApplyStatus, so the view can tell the two apart.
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
