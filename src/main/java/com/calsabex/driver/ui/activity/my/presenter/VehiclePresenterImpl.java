/*
 * Registers a vehicle and reads vehicle and driver data for a DriverVehicleView through a
 * DriverRegisterServiceImpl model. loadVehicleList pages through vehicles, submitVehicle uploads
 * the full vehicle profile with its files, and loadDriverInfo reads the driver record. Each method
 * returns early when no view is attached and hands a successful result to the view after a null
 * check. Compared with VehicleEditPresenterImpl, the submit here carries no vehicle id and sends
 * height and load as Strings.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.ui.activity.my.account.DriverRegisterServiceImpl;
import com.calsabex.driver.ui.activity.my.view.DriverProfileApi;
import com.calsabex.driver.ui.activity.my.view.DriverVehicleView;
import com.calsabex.driver.ui.activity.my.view.ViewMarker;

import java.io.File;

import com.calsabex.driver.net.callback.ResultCallback;

public class VehiclePresenterImpl extends BasePresenter<DriverVehicleView> implements ViewMarker {

    /**
     * Declared as DriverProfileApi; the constructor assigns a DriverRegisterServiceImpl, and every
     * request in this class goes through it.
     */
    DriverProfileApi model;
    /**
     * Private Context kept from the constructor and passed as the first argument to each model
     * call.
     */
    private Context context;

    public VehiclePresenterImpl(Context context) {
        this.context = context;
        model = new DriverRegisterServiceImpl();
    }

    /**
     * 查询车辆信息
     */
    public void loadVehicleList(int page) {
        // No request is sent while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        // page is sent unchanged, and the AppBeans<VehicleListBean> result goes to
        // view.showVehicles.
        model.fetchVehicleList(context, page, new ResultCallback<AppBeans<VehicleListBean>>() {
            @Override
            public void onSuccess(AppBeans<VehicleListBean> result) {
                if (view != null) {
                    view.showVehicles(result);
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

    /**
     * 提交车辆信息
     */
    public void submitVehicle(String brand, String color, String height, String insAddr, String insMan, String insTel,
                              String load, int vehColor, String vehNumber, String vehOwnAddr, int idCardStatus, int drivingStatus,
                              int plateStatus, File firFile, File idCardFile, File drivingFile, File plateFile,
                              File drtrailFile, File trailFile) {
        // Checked before the upload starts, so no files leave the device when no view is attached.
        if (!isViewAttached()) {
            return;
        }
        // Arguments are forwarded positionally in declaration order: the text fields, vehColor,
        // vehNumber, vehOwnAddr, then the three int status values, then the six files, then the
        // callback. Adding or reordering a parameter means keeping this list in step with
        // submitDriverProfile, because several neighbouring arguments share a type and a swap
        // would still compile.
        model.submitDriverProfile(context, brand, color, height, insAddr, insMan, insTel, load,
                vehColor, vehNumber, vehOwnAddr, idCardStatus, drivingStatus, plateStatus, firFile, idCardFile,
                drivingFile, plateFile, drtrailFile, trailFile, new ResultCallback.UploadCallback<AppBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(AppBean result) {
                        // The raw AppBean reply is shown through showVehicleResult if the view is
                        // still present.
                        if (view != null) {
                            view.showVehicleResult(result);
                        }
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * 查询司机信息
     */
    public void loadDriverInfo() {
        // Returns before any request when no view is attached.
        if (!isViewAttached()) {
            return;
        }
        // Calls fetchDriverInfo on this model, and a successful AppBean<Driver> goes to
        // view.showDriver.
        model.fetchDriverInfo(context, new ResultCallback<AppBean<Driver>>() {
            @Override
            public void onSuccess(AppBean<Driver> result) {
                if (view != null) {
                    view.showDriver(result);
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
