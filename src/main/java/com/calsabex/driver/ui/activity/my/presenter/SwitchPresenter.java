package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PayPasswordChecker;
import com.calsabex.driver.ui.activity.my.view.FlagView;
import com.calsabex.driver.ui.activity.my.view.PaymentVerifyApi;
import com.calsabex.driver.ui.activity.my.view.TripApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents a flag result to a FlagView through the PayPasswordChecker created in the constructor.
 */
public class SwitchPresenter extends BasePresenter<FlagView> implements TripApi {

    Context context;
    PaymentVerifyApi model;

    public SwitchPresenter(Context context) {
        this.context = context;
        model = new PayPasswordChecker();
    }

    /**
     * type, driverId and signPic go to verifyPayment in that order. On success, an AppBean of
     * Boolean is delivered to showFlag.
     */
    @Override
    public void switchStatus(int type, int driverId, String signPic) {
        if (!isViewAttached()) return;

        model.verifyPayment(context, type, driverId, signPic, new ResultCallback<AppBean<Boolean>>() {
            @Override
            public void onSuccess(AppBean<Boolean> booleanAppBean) {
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
