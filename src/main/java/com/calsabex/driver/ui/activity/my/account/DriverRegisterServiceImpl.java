/*
 * Covers the driver profile flow: it looks up vehicle categories, loads the current driver's info,
 * and uploads the full audit form with its identity and licence images. The two lookups use
 * HttpClient, GET for driver info and POST for categories. The form submission instead goes
 * through HttpUtil.upLoadFile with a map that mixes text, numbers and File objects. The upload
 * path shows a Loading dialog, closes it in every handler and forwards each outcome to an
 * UploadCallback.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.DriverProfileApi;
import com.calsabex.driver.widget.Loading;

import java.io.File;
import java.util.HashMap;

import org.xutils.common.Callback;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.util.LogUtil2;

public class DriverRegisterServiceImpl implements DriverProfileApi {

    /**
     * Posts bizModuleId to the category endpoint. Context is accepted but not used, and no
     * try/catch wraps the call.
     */
    @Override
    public void fetchVehicleList(Context context, int bizModuleId, ResultCallback<AppBeans<VehicleListBean>> callback) {
        HttpClient.builder()
                .url("driver/biz/category")
                .params("bizModuleId", bizModuleId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Parses into AppBeans of VehicleListBean, a collection wrapper, using a
                        // TypeReference so each element is typed.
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

    @Override
    public void fetchDriverInfo(Context context, ResultCallback<AppBean<Driver>> callback) {
        try {
            // The driver id is read from UserSession when the URL is built and becomes the last
            // path segment. This is the only request in this file sent with GET.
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

    /**
     * Collects 13 text and number fields plus 6 image files into one map and uploads them to
     * ApiEndpoints.updateAuditInfoUrl. Results arrive through the UploadCallback's onSuccess,
     * cancel, onError and onFinished.
     */
    @Override
    public void submitDriverProfile(Context context,
                                    String chineseName,
                                    String idCard,
                                    String emergeContact,
                                    String emergeContactTel,
                                    String invitationUserName,
                                    String license,
                                    String licencePlateColor,
                                    int categoryId,
                                    String specificationIds,
                                    String vehicleLength,
                                    int vehicleType,
                                    int vehicleId,
                                    int submitType,
                                    File idCardFrontPic,
                                    File idCardBackPic,
                                    File idCardHandPic,
                                    File drivingLicenseFile,
                                    File driverLicenseFile,
                                    File driver45files,
                                    ResultCallback.UploadCallback<AppBean> callback) {

        // Each map key becomes a form field name for the upload, so the keys must match the names
        // the server expects.
        HashMap<String, Object> map = new HashMap<>();
        map.put("chineseName", chineseName);
        map.put("idCard", idCard);
        map.put("emergeContact", emergeContact);
        map.put("emergeContactTel", emergeContactTel);
        map.put("invitationUserName", invitationUserName);
        map.put("license", license);
        map.put("licencePlateColor", licencePlateColor);
        map.put("categoryId", categoryId);
        map.put("specificationIds", specificationIds);
        map.put("vehicleLength", vehicleLength);
        map.put("vehicleType", vehicleType);
        map.put("vehicleId", vehicleId);
        map.put("submitType", submitType);
        // File values sit in the same map as text fields, and HttpUtil receives them together.
        map.put("idCardFrontPic", idCardFrontPic);
        map.put("idCardBackPic", idCardBackPic);
        map.put("idCardHandPic", idCardHandPic);
        map.put("drivingLicenseFile", drivingLicenseFile);
        map.put("driverLicenseFile", driverLicenseFile);
        map.put("driver45files", driver45files);


        // The dialog is shown before the upload starts and closed in each handler below, so every
        // outcome dismisses it.
        Loading.show(context, "正在提交");
        // Only the parameter names are logged, as a JSON array, not their values or file contents.
        LogUtil2.e("param", JSON.toJSONString(map.keySet()));
        HttpUtil.getInstance().upLoadFile(ApiEndpoints.updateAuditInfoUrl, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String string) {
                Loading.stop();
                // The upload reply is parsed into a raw AppBean, and a null result is not
                // forwarded.
                AppBean appBean = JSON.parseObject(string, new TypeReference<AppBean>() {
                });
                if (appBean != null) {
                    callback.onSuccess(appBean);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                // The base handler runs first; then the dialog closes and the caller's cancel is
                // invoked.
                super.onCancelled(e);
                Loading.stop();
                callback.cancel();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The throwable is not passed on, because UploadCallback.onError takes no
                // arguments here.
                super.onError(throwable, b);
                Loading.stop();
                callback.onError();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished stops the dialog as well, so the dialog closes on whichever final
                // handler runs.
                Loading.stop();
                callback.onFinished();
            }
        });
    }

}
