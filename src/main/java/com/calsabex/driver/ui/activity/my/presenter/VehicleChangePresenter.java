/*
 * Runs two requests on a VehicleChangeApi, each taking the stored context and an int: one loads
 * the changeable vehicles and the other deletes. Each hands its successful AppBean to a separate
 * VehicleDetailView method. Each is skipped when no view is attached at call time.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleChangeable;
import com.calsabex.driver.ui.activity.my.account.VehicleManager;
import com.calsabex.driver.ui.activity.my.view.FeeApi;
import com.calsabex.driver.ui.activity.my.view.VehicleChangeApi;
import com.calsabex.driver.ui.activity.my.view.VehicleDetailView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents vehicle change data to a VehicleDetailView through the VehicleManager made in the
 * constructor.
 */
public class VehicleChangePresenter extends BasePresenter<VehicleDetailView> implements FeeApi {

    Context context;
    VehicleChangeApi model;

    public VehicleChangePresenter(Context context) {
        this.context = context;
        model = new VehicleManager();
    }

    /**
     * The int goes to queryVehicleChangeable unchanged, and success goes to showChangeableVehicles
     * with the typed AppBean<VehicleChangeable>.
     */
    public void loadVehicleChangeable(int driverId) {
        if (!isViewAttached()) return;
        model.queryVehicleChangeable(context, driverId, new ResultCallback<AppBean<VehicleChangeable>>() {
            @Override
            public void onSuccess(AppBean<VehicleChangeable> vehicleChangeableAppBean) {
                // Null-checked at reply time instead of relying on the check made before the
                // request.
                if (view != null) {
                    view.showChangeableVehicles(vehicleChangeableAppBean);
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
     * Calls deleteVehicle with the same kind of driverId. Success goes to showDeleteVehicleResult.
     */
    public void deleteVehicle(int driverId) {
        if (!isViewAttached()) return;

        // The callback is typed with a raw AppBean, so showDeleteVehicleResult receives no typed
        // payload.
        model.deleteVehicle(context, driverId, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                if (view != null) {
                    view.showDeleteVehicleResult(appBean);
                }
            }

            // On error or failure no view method runs, so the view gets no result for the delete.
            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });

    }
}
