/*
 * Carries one order through its status steps: a loading-time operation, a status update with the
 * driver's position and an address id, the start time, position upload, and the detail from
 * preParedRecive. Each method posts once through HttpClient. On success it hands the callback
 * either the raw body or a fastjson-parsed AppBean. Server error codes and transport failures have
 * no handlers, so the callbacks hear only of successes.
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
import com.calsabex.driver.ui.activity.main.contract.UnloadingApi;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * UnloadingApi implementation for a single order's status flow. As in the other order APIs, exceptions
 * while building a request are printed and swallowed, and the callback never runs.
 */
public class OrderStatusApiImpl implements UnloadingApi {

    /**
     * Same loadingTimeOp request as UnloadingShareApiImpl.fetchCode. The raw body string is passed on
     * unparsed.
     */
    @Override
    public void fetchText(Context context, String orderNo, int opStatus, ResultCallback<String> result) {
        try {
            // A loader context is attached, and the order number and opStatus are the only
            // parameters.
            HttpClient.builder().loader(context).url("driver/bizOrder/loadingTimeOp")
                    .params("orderNo", orderNo).params("opStatus", opStatus)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // No parsing and no null check: the caller gets the body text exactly
                            // as delivered and must parse it itself.
                            result.onSuccess(response);
                        }
                    }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitFull(Context context, String orderNo, int status, String driverTel, String driverLat, String driverLng, int orderAddressId, ResultCallback<AppBean> result) {
        try {
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("orderNo", orderNo);
            params.put("status", status);
            params.put("driverTel", driverTel);
            params.put("driverLat", driverLat);
            params.put("driverLng", driverLng);
            params.put("bizOrderAddrId", orderAddressId);
            HttpClient.builder().url("driver/bizOrder/updateOrderStatus")
                    .params(params).loader(context).success(new SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    // The envelope is forwarded whatever its success flag, so callers must check
                    // isSuccess before treating the status as changed.
                    AppBean appBean = JSON.parseObject(response, new TypeReference<AppBean>() {
                    });
                    if (appBean != null) result.onSuccess(appBean);
                }
            }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchOrderTime(Context context, String orderNo, ResultCallback<AppBean<OrderTimeEntity>> result) {
        try {
            HttpClient.builder().url("driver/bizOrder/getOrderStartTime")
                    .params("orderNo", orderNo).loader(context).success(new SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    AppBean<OrderTimeEntity> appBean = JSON.parseObject(response, new TypeReference<AppBean<OrderTimeEntity>>() {
                    });
                    if (appBean != null) result.onSuccess(appBean);
                }
            }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pushLocation(String telephone, double lon, double lat, ResultCallback<AppBean> callback) {
        try {
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverTel", telephone);
            params.put("lng", lon);
            params.put("lat", lat);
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

    @Override
    public void fetchOrderDetail(Context context, String orderNo, ResultCallback<AppBean<OrderDetail>> callback) {
        try {
            HttpClient.builder().url("driver/bizOrder/preParedRecive")
                    .params("orderNo", orderNo).loader(context).success(new SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    AppBean<OrderDetail> appBean = JSON.parseObject(response, new TypeReference<AppBean<OrderDetail>>() {
                    });
                    if (appBean != null) callback.onSuccess(appBean);
                }
            }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
