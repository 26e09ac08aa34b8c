/*
 * Runs two HashMap-bodied requests on a VehicleUploadService, one submitting vehicle info and one
 * loading a vehicle URL. Each drives the attached VehicleUrlView through the UploadCallback
 * stages. Both follow the same pattern: showProgress on start, hideProgress on error and on
 * finish, and a result method on success. Each returns at once when no view is attached.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleUrl;
import com.calsabex.driver.ui.activity.my.account.VehicleUploadService;
import com.calsabex.driver.ui.activity.my.view.ContactView;
import com.calsabex.driver.ui.activity.my.view.VehicleUrlApi;
import com.calsabex.driver.ui.activity.my.view.VehicleUrlView;

import com.calsabex.driver.net.callback.ResultCallback;

import java.util.HashMap;

public class VehicleUrlPresenter extends BasePresenter<VehicleUrlView> implements ContactView {

    Context context;
    VehicleUrlApi model;

    public VehicleUrlPresenter(Context context) {
        this.context = context;
        model = new VehicleUploadService();
    }

    /**
     * requestBody is passed as is to uploadVehicleUrl, and success gives a raw AppBean to
     * showWResult.
     */
    public void submitVehicleInfo(HashMap requestBody) {
        if (!isViewAttached()) return;

        model.uploadVehicleUrl(context, requestBody, new ResultCallback.UploadCallback<AppBean>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showProgress();
                }
            }

            @Override
            public void onSuccess(AppBean appBean) {
                if (view != null) {
                    view.showWResult(appBean);
                }
            }

            @Override
            public void onError() {
                // hideProgress is called in both onError and onFinished, so it runs twice if both
                // stages fire.
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onFinished() {
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Uses the same callback shape as submitVehicleInfo but calls fetchVehicleUrl, and a
     * successful AppBean<VehicleUrl> goes to showVehicleUrl instead.
     */
    public void loadVehicleUrl(HashMap requestBody) {
        if (!isViewAttached()) return;

        model.fetchVehicleUrl(context, requestBody, new ResultCallback.UploadCallback<AppBean<VehicleUrl>>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showProgress();
                }
            }

            @Override
            public void onSuccess(AppBean<VehicleUrl> vehicleUrlAppBean) {
                // Null check at reply time, as in every callback here.
                if (view != null) {
                    view.showVehicleUrl(vehicleUrlAppBean);
                }
            }

            @Override
            public void onError() {
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onFinished() {
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }
}
