/*
 * Loads one page of the driver's vehicles through a VehicleInfoQuery model and hands the reply to
 * the view's showVehicles. Nothing is sent while no view is attached, and errors and failures are
 * dropped.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.VehicleBean;
import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.ui.activity.my.account.VehicleInfoQuery;
import com.calsabex.driver.ui.activity.my.contract.VehicleContract;
import com.calsabex.driver.ui.activity.my.view.VehicleQueryApi;

/**
 * Pages through the driver's vehicles (driver/driverVehicle/info) for MyCarActivity, as
 * VehicleSearchPresenter does for its VehicleListView.
 */
public class MyCarPresenter extends BasePresenter<VehicleContract.IView> {

    Context context;
    VehicleQueryApi model;

    public MyCarPresenter(Context context) {
        this.context = context;
        model = new VehicleInfoQuery();
    }

    public void getVehicleList(String driverId, int pageIndex, int pageSize) {
        if (!isViewAttached()) return;
        // driverId is parsed here, so a null or non-numeric value throws NumberFormatException
        // before any request. For example "12" becomes 12. pageIndex and pageSize pass through
        // unchecked.
        model.queryVehicleBeans(context, Integer.parseInt(driverId), pageIndex, pageSize, new ResultCallback<AppBeans<VehicleBean>>() {
            @Override
            public void onSuccess(AppBeans<VehicleBean> vehicleBeanAppBeans) {
                // Rechecked because the view can detach before the reply arrives.
                if (view != null) {
                    view.showVehicles(vehicleBeanAppBeans);
                }
            }

            // Error replies and failures leave the view without any update.
            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }
}
