package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.QaService;
import com.calsabex.driver.ui.activity.my.view.NearbyApi;
import com.calsabex.driver.ui.activity.my.view.OrderView2;
import com.calsabex.driver.ui.activity.my.view.ShareApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter that sends a team id and date to the model's queryNearbyDrivers call and shows the
 * reply as order status.
 */
public class ProfilePresenterImpl extends BasePresenter<OrderView2>
        implements ShareApi {
    NearbyApi model;
    private Context context;

    public ProfilePresenterImpl(Context context) {
        this.context = context;
        model = new QaService();
    }

    public void loadProfile(int teamId, String date) {
        // No request is made while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        model.queryNearbyDrivers(context, teamId, date, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                // The reply is dropped if the view has gone by the time it arrives.
                if (view != null) {
                    view.showOrderStatus(result);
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
