/*
 * Searches vehicles through a VehicleInfoQuery and shows a successful AppBeans<VehicleBean> with
 * the attached VehicleListView's showVehicleList. The request is skipped when no view is attached
 * at call time.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.VehicleBean;
import com.calsabex.driver.ui.activity.my.account.VehicleInfoQuery;
import com.calsabex.driver.ui.activity.my.view.VehicleManagerPresenter;
import com.calsabex.driver.ui.activity.my.view.VehicleListView;
import com.calsabex.driver.ui.activity.my.view.VehicleQueryApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class VehicleSearchPresenter extends BasePresenter<VehicleListView> implements VehicleManagerPresenter {

    Context context;
    VehicleQueryApi model;

    public VehicleSearchPresenter(Context context) {
        this.context = context;
        model = new VehicleInfoQuery();
    }

    /**
     * orderId, howMuch and mobile are all ints and go to queryVehicleBeans in this order after the
     * context, so the compiler cannot catch a swap between them.
     */
    @Override
    public void searchVehicle(int orderId, int howMuch, int mobile) {
        if (!isViewAttached()) return;
        model.queryVehicleBeans(context, orderId, howMuch, mobile, new ResultCallback<AppBeans<VehicleBean>>() {
            @Override
            public void onSuccess(AppBeans<VehicleBean> vehicleBeanAppBeans) {
                // The view is read again at reply time instead of trusting the attach check made
                // before the request.
                if (view != null) {
                    view.showVehicleList(vehicleBeanAppBeans);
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
