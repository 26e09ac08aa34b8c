/*
 * Supports adding a vehicle for an existing driver: it lists vehicle categories, uploads the
 * vehicle's details and licence images, and reloads the current driver's info. The category and
 * driver lookups go through HttpClient and forward only non-null parsed results. The upload goes
 * through HttpUtil.upLoadFile to ApiEndpoints.submitVehicleInfoUrl, with a Loading dialog that
 * every handler closes and an UploadCallback that receives each outcome.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.DriverUploadApi;
import com.calsabex.driver.widget.Loading;

import java.io.File;
import java.util.HashMap;

import org.xutils.common.Callback;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.util.LogUtil2;
import com.calsabex.driver.config.ApiEndpoints;

public class VehicleServiceImpl implements DriverUploadApi {

    /**
     * Same request and parsing as DriverRegisterServiceImpl.fetchVehicleList. Context is unused,
     * and there is no try/catch.
     */
    @Override
    public void fetchVehicles(Context context, int bizModuleId, ResultCallback<AppBeans<VehicleListBean>> callback) {
        HttpClient.builder()
                .url("driver/biz/category")
                .params("bizModuleId", bizModuleId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBeans<VehicleListBean> beans = JSON.parseObject(response, new TypeReference<AppBeans<VehicleListBean>>() {
                        });
                        if (beans != null) {
                            callback.onSuccess(beans);
                        }
                    }
                })
                .build()
                .post();

    }

    /**
     * Builds a map of 7 vehicle fields, 3 image files and a fixed come_from marker, and uploads
     * them in one multipart call.
     */
    @Override
    public void uploadVehicle(Context context,
                              int relationId,
                              String license,
                              String licencePlateColor,
                              int categoryId,
                              String specificationIds,
                              String vehicleLength,
                              int vehicleType,
                              File drivingLicenseFile,
                              File driverLicenseFile,
                              File driver45files,
                              ResultCallback.UploadCallback<AppBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // relationId is sent under the key eneRelationId, so that field name is what the server
        // receives.
        map.put("eneRelationId", relationId);
        map.put("license", license);
        map.put("licencePlateColor", licencePlateColor);
        map.put("categoryId", categoryId);
        map.put("specificationIds", specificationIds);
        map.put("vehicleLength", vehicleLength);
        map.put("vehicleType", vehicleType);
        map.put("drivingLicenseFile", drivingLicenseFile);
        map.put("driverLicenseFile", driverLicenseFile);
        map.put("driver45files", driver45files);
        // come_from always carries the same fixed text, so the server receives one constant value
        // for every upload from this method.
        map.put("come_from", "只添加车辆");

        // The dialog must stay up for the whole upload, so each handler below stops it.
        Loading.show(context, "正在提交");
        // Only key names are logged, never the values or files.
        LogUtil2.e("param", JSON.toJSONString(map.keySet()));
        HttpUtil.getInstance().upLoadFile(ApiEndpoints.submitVehicleInfoUrl, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String string) {
                Loading.stop();
                // The reply is parsed into a raw AppBean and forwarded only when it is non-null.
                AppBean appBean = JSON.parseObject(string, new TypeReference<AppBean>() {
                });
                if (appBean != null) {
                    callback.onSuccess(appBean);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                // The base handler runs first, then the dialog closes and cancel is forwarded.
                super.onCancelled(e);
                Loading.stop();
                callback.cancel();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Error details are dropped, because UploadCallback.onError takes no arguments.
                super.onError(throwable, b);
                Loading.stop();
                callback.onError();
            }

            @Override
            public void onFinished() {
                // Stopping the dialog here too means it closes whichever final handler runs.
                super.onFinished();
                Loading.stop();
                callback.onFinished();
            }
        });
    }

    /**
     * Builds the URL from UserSession.getUserId() at call time and sends it with GET; parsing
     * matches fetchDriverInfo in DriverRegisterServiceImpl.
     */
    @Override
    public void fetchDriverDetail(Context context, ResultCallback<AppBean<Driver>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/driver/info/" + UserSession.getUserId())
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<Driver> appBean = JSON.parseObject(response, new TypeReference<AppBean<Driver>>() {
                            });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }

                        }
                    })
                    .build()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
