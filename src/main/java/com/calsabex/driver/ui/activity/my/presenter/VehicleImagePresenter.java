/*
 * Sends a HashMap request body through a VehicleImageUploadService and drives the attached
 * VehicleView through the four stages of an UploadCallback: start, success, error and finish. Only
 * success delivers data, to showVehicleUrl. The other three stages each call dismissLoading.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleUrl;
import com.calsabex.driver.ui.activity.my.account.VehicleImageUploadService;
import com.calsabex.driver.ui.activity.my.view.UploadPhotosPresenter;
import com.calsabex.driver.ui.activity.my.view.VehicleUrlQueryApi;
import com.calsabex.driver.ui.activity.my.view.VehicleView;

import com.calsabex.driver.net.callback.ResultCallback;

import java.util.HashMap;

public class VehicleImagePresenter extends BasePresenter<VehicleView> implements UploadPhotosPresenter {

    Context context;
    VehicleUrlQueryApi model;

    public VehicleImagePresenter(Context context) {
        this.context = context;
        model=new VehicleImageUploadService();
    }

    /**
     * requestBody is a raw HashMap passed on as is, so the caller decides its keys and value
     * types.
     */
    @Override
    public void loadVehicleImage(HashMap requestBody) {
        if (!isViewAttached()) return;
        model.fetchVehicleUrlDetail(context, requestBody, new ResultCallback.UploadCallback<AppBean<VehicleUrl>>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onSuccess(AppBean<VehicleUrl> vehicleUrlAppBean) {
                if (view != null) {
                    view.showVehicleUrl(vehicleUrlAppBean);
                }
            }

            // onError takes no arguments, so no message reaches the view.
            @Override
            public void onError() {
                if (view != null) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onFinished() {
                if (view != null) {
                    view.dismissLoading();
                }
            }
        });
    }
}
