/*
 * Serves three vehicle-adding requests to a VehicleAddView.Listener: categories for a business
 * module, specifications for a category, and the vehicle itself. Each method returns early when no
 * view is attached, and checks the view again in its success callback. The first two requests go
 * through service objects created per call. addVehicle builds its own form and posts it through
 * HttpClient, then parses the reply here. Errors and failures from the two service calls are
 * dropped by the shared Result base.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.SpecificationBean;
import com.calsabex.driver.entity.VehicleListBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.account.DriverRegisterServiceImpl;
import com.calsabex.driver.ui.activity.my.account.SpecificationQuery;
import com.calsabex.driver.ui.activity.my.contract.VehicleAddView;

import java.util.WeakHashMap;

/**
 * Adds a vehicle: the categories of a business module, the specifications of a category, then the
 * vehicle itself (its photos follow on UploadPhotosActivity).
 */
public class VehicleAddPresenter extends BasePresenter<VehicleAddView.Listener> {

    /**
     * Passed to fetchVehicleList, to querySpecifications and to the HttpClient loader, so all
     * three requests depend on it.
     */
    Context context;

    public VehicleAddPresenter(Context context) {
        this.context = context;
    }

    /**
     * The categories depend on the business module only; the city is not sent.
     */
    public void loadVehicleList(String cityName, int bizModuleId) {
        if (!isViewAttached()) return;
        // A fresh DriverRegisterServiceImpl is made for each call; the presenter keeps no model
        // field.
        new DriverRegisterServiceImpl().fetchVehicleList(context, bizModuleId, new Result<AppBeans<VehicleListBean>>() {
            @Override
            public void onSuccess(AppBeans<VehicleListBean> result) {
                // The view is checked again because the reply can arrive after the view has been
                // detached.
                if (view != null) view.onVehicleListLoaded(result);
            }
        });
    }

    public void loadSpecifications(String cityName, int categoryId, String length, int type) {
        if (!isViewAttached()) return;
        // cityName, categoryId, length and type are forwarded unchanged, in this order.
        new SpecificationQuery().querySpecifications(context, cityName, categoryId, length, type, new Result<AppBeans<SpecificationBean>>() {
            @Override
            public void onSuccess(AppBeans<SpecificationBean> result) {
                if (view != null) view.onSpecificationsLoaded(result);
            }
        });
    }

    public void addVehicle(String bizModuleIds, int cityId, String cityName, int userId, String license, String token,
                           String licencePlateColor, int categoryId, String specificationIds, String vehicleLength, int vehicleType) {
        if (!isViewAttached()) return;
        // Each argument fills one key; cityId is sent as bizCityId and userId as driverId.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("bizModuleIds", bizModuleIds);
        params.put("bizCityId", cityId);
        params.put("bizCityName", cityName);
        params.put("driverId", userId);
        params.put("license", license);
        params.put("token", token);
        params.put("licencePlateColor", licencePlateColor);
        params.put("categoryId", categoryId);
        params.put("specificationIds", specificationIds);
        params.put("vehicleLength", vehicleLength);
        params.put("vehicleType", vehicleType);
        // Unlike the two loads above, this request is built and parsed inside the presenter rather
        // than in a service.
        HttpClient.builder().url("driver/driverVehicle/addVehicle").params(params).loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The anonymous TypeReference subclass keeps the Integer type argument at
                        // runtime, so fastjson can build AppBean<Integer> from the raw response.
                        AppBean<Integer> appBean = JSON.parseObject(response, new TypeReference<AppBean<Integer>>() {
                        });
                        // If parsing gives null, the view receives no result at all.
                        if (appBean != null && view != null) view.onAddVehicleResult(appBean);
                    }
                }).build().post();
    }

    /**
     * Supplies empty onError and onFailure so each request overrides only onSuccess; errors and
     * failures never reach the view.
     */
    private abstract static class Result<T> implements ResultCallback<T> {
        @Override
        public void onError(int code, String msg) {
        }

        @Override
        public void onFailure(Throwable e) {
        }
    }
}
