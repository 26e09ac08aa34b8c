/*
 * Loads and edits vehicle and driver data for a VehicleEditView through a single
 * VehicleServiceImpl model. loadVehicleList, submitVehicle and loadDriverInfo each return early
 * when no view is attached and pass the stored Context to the model. On success, each forwards its
 * result to a matching view method after a null check. The three methods share only the model and
 * the Context, so none has to run before another.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.ui.activity.my.account.VehicleServiceImpl;
import com.calsabex.driver.ui.activity.my.view.AvatarView;
import com.calsabex.driver.ui.activity.my.view.VehicleEditView;
import com.calsabex.driver.ui.activity.my.view.DriverUploadApi;

import java.io.File;

import com.calsabex.driver.net.callback.ResultCallback;

public class VehicleEditPresenterImpl extends BasePresenter<VehicleEditView>
        implements AvatarView {

    /**
     * Declared as DriverUploadApi; the constructor always assigns a VehicleServiceImpl.
     */
    DriverUploadApi model;
    /**
     * Private, unlike the package-visible model field, and set only by the constructor.
     */
    private Context context;

    public VehicleEditPresenterImpl(Context context) {
        this.context = context;
        model = new VehicleServiceImpl();
    }

    /**
     * 加载车辆信息
     */
    public void loadVehicleList(int type) {
        if (!isViewAttached()) {
            return;
        }
        // type is forwarded unchanged, and the result arrives as an AppBeans list wrapper that
        // goes to view.showVehicles.
        model.fetchVehicles(context, type, new ResultCallback<AppBeans<VehicleListBean>>() {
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
     * 修改车辆信息
     */
    public void submitVehicle(int id, String brand, String color, int height, String insAddr, String insMan,
                              int load, File firFile, File idCardFile, File drivingFile) {
        // The attachment check comes before the upload, so no files are sent while no view is
        // attached.
        if (!isViewAttached()) {
            return;
        }
        // Sends the id of the vehicle being changed, its text and numeric fields, and three files
        // in one upload. height and load are ints here, and each File argument is passed on
        // exactly as the caller gave it.
        model.uploadVehicle(context, id, brand, color, height, insAddr, insMan, load,
                firFile, idCardFile, drivingFile, new ResultCallback.UploadCallback<AppBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(AppBean result) {
                        if (view != null) {
                            // The raw AppBean reply is shown through showVehicleResult, and only
                            // when the view is still present.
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
     * 加载司机信息
     */
    public void loadDriverInfo() {
        // Like the other two methods, this one sends nothing when no view is attached.
        if (!isViewAttached()) {
            return;
        }
        // Uses fetchDriverDetail on this model, and a successful Driver result goes to
        // view.showDriver.
        model.fetchDriverDetail(context, new ResultCallback<AppBean<Driver>>() {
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
