/*
 * Sends a pooled order's unloading steps to the server and reads back what the unloading screen
 * shows. Each method builds one POST through HttpClient, and every one except pushLocation sets
 * the context as loader, since pushLocation takes no context. fetchCode forwards the raw body. The
 * others parse it with fastjson into an AppBean, typed with OrderTimeEntity or OrderDetail where a
 * payload is read and raw otherwise. No state is kept between calls, so the methods can be called
 * in any order. No callback's onFailure or onError is invoked here.
 */
package com.calsabex.driver.ui.activity.main.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.UnloadingShareApi;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * UnloadingShareApi implementation for pooled orders: step codes, process steps, position, start time and
 * order detail. Every method swallows exceptions thrown while building the request, and the
 * callback then never runs.
 */
public class UnloadingShareApiImpl implements UnloadingShareApi {

    /**
     * Posts orderNo and opStatus to loadingTimeOp and hands the raw body string on unparsed, so
     * the caller decides how to read it.
     */
    @Override
    public void fetchCode(Context context, String orderNo, int opStatus, ResultCallback<String> result) {
        try {
            // opStatus is an int sent as given, with no range checked here. Nothing is parsed or
            // checked, so the callback receives whatever body string the success path delivers.
            HttpClient.builder().loader(context).url("driver/bizOrder/loadingTimeOp")
                    .params("orderNo", orderNo).params("opStatus", opStatus).success(new SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    result.onSuccess(response);
                }
            }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * payModel is sent as "opNo" and orderAddressId as "bizOrderAddrId". The driver coordinates go
     * out as the given strings, unconverted.
     */
    @Override
    public void submitProcessStep(Context context, String orderNo, String payModel, String lat, String lon, int orderAddressId, ResultCallback<AppBean> result) {
        try {
            // This is the same process path that OrderStatusApi posts its fee steps to. Here the
            // step carries an address id instead of a collectType.
            HttpClient.builder().url("driver/bizOrder/poolingCar/process").params("orderNo", orderNo)
                    .params("opNo", payModel).params("driverLat", lat).params("driverLng", lon)
                    .params("bizOrderAddrId", orderAddressId).loader(context).
                    success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean appBean = JSON.parseObject(response, new TypeReference<AppBean>() {
                            });
                            // A null parse result is dropped, and the callback does not run.
                            if (appBean != null) result.onSuccess(appBean);
                        }
                    }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same position upload as the other order APIs.
     */
    @Override
    public void pushLocation(String telephone, double lon, double lat, ResultCallback<AppBean> callback) {
        try {
            // The keys are string literals and stay reachable, so the weak map keeps all three
            // entries. The order in which the parameters are sent is not fixed.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverTel", telephone);
            // The first double, lon, goes out under "lng", and the second, lat, goes out under
            // "lat". A caller that passes them the other way round sends swapped coordinates.
            params.put("lng", lon);
            params.put("lat", lat);
            // No loader is set here, unlike the other requests in this class, because the method
            // has no context to give it.
            HttpClient.builder().url("driver/settings/uploadPos").params(params)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean driverBean = JSON.parseObject(response, new TypeReference<AppBean>() { });
                            if (driverBean != null) callback.onSuccess(driverBean);
                        }
                    }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the poolingCar start-time path and adds bizOrderAddrId.
     * OrderStatusApiImpl.fetchOrderTime calls the plain path with orderNo only.
     */
    @Override
    public void fetchOrderTimeByType(Context context, String orderNo, int orderAddressId, ResultCallback<AppBean<OrderTimeEntity>> result) {
        try {
            HttpClient.builder().url("driver/bizOrder/poolingCar/getOrderStartTime")
                    .params("orderNo", orderNo).params("bizOrderAddrId", orderAddressId).loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // A TypeReference subclass keeps the generic OrderTimeEntity type at
                            // runtime, which a plain class argument would lose to erasure, so the
                            // data field is parsed into that entity.
                            AppBean<OrderTimeEntity> appBean = JSON.parseObject(response, new TypeReference<AppBean<OrderTimeEntity>>() {
                            });
                            if (appBean != null) result.onSuccess(appBean);
                        }
                    }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request to preParedRecive as OrderStatusApiImpl.fetchOrderDetail.
     */
    @Override
    public void fetchOrderDetail(Context context, String orderNo, ResultCallback<AppBean<OrderDetail>> callback) {
        try {
            HttpClient.builder().url("driver/bizOrder/preParedRecive")
                    .params("orderNo", orderNo).loader(context).success(new SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    AppBean<OrderDetail> appBean = JSON.parseObject(response, new TypeReference<AppBean<OrderDetail>>() {
                    });
                    // As in the other methods, a null result is dropped, and a parse that yields
                    // nothing never reaches the caller.
                    if (appBean != null) callback.onSuccess(appBean);
                }
            }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
