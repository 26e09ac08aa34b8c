/*
 * Sends a payment-password check through a PayPasswordChecker and shows the boolean reply through
 * showFlag on the attached PayPasswordCheckView. The context from the constructor is stored and
 * used for every request.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PayPasswordChecker;
import com.calsabex.driver.ui.activity.my.view.PayPasswordCheckView;
import com.calsabex.driver.ui.activity.my.view.PaymentVerifyApi;
import com.calsabex.driver.ui.activity.my.view.PayPasswordCheckPresenter;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents a flag result to a PayPasswordCheckView through the PayPasswordChecker created in the constructor.
 */
public class PayPasswordCheckPresenterImpl extends BasePresenter<PayPasswordCheckView> implements PayPasswordCheckPresenter {

    Context context;
    PaymentVerifyApi model;

    public PayPasswordCheckPresenterImpl(Context context) {
        this.context = context;
        model = new PayPasswordChecker();
    }

    /**
     * type, driverId and signPic go to verifyPayment in the same order, and without an attached
     * view the method returns before any request.
     */
    @Override
    public void checkPayPassword(int type, int driverId, String signPic) {
        if (!isViewAttached()) return;

        model.verifyPayment(context, type, driverId, signPic, new ResultCallback<AppBean<Boolean>>() {
            @Override
            public void onSuccess(AppBean<Boolean> booleanAppBean) {
                // The null check covers a view that is gone when the reply arrives, and errors and
                // failures do not reach the view.
                if (view != null) {
                    view.showFlag(booleanAppBean);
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
