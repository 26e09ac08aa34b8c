package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.ui.activity.my.account.EmptyVehicleApi;
import com.calsabex.driver.ui.activity.my.view.CouponView;
import com.calsabex.driver.ui.activity.my.view.ReportView;

/**
 * Keeps neither a context nor a model. The constructor argument is not stored.
 */
public class ProfilePresenter extends BasePresenter<ReportView> implements CouponView {

    public ProfilePresenter(Context context) {
        new EmptyVehicleApi();
    }

}
