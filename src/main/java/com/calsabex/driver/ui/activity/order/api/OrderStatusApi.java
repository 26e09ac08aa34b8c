/*
 * Groups the order actions a driver performs during a trip: changing the sharing mode, updating
 * the order status with the driver's phone and position, loading pooled order detail, and
 * recording the driver's location for an operation. Each method sends one POST through HttpClient.
 * All but queryStatus parse the reply with fastjson into an AppBean and call back only when that
 * is non-null, while queryStatus hands on the raw text. Methods taking a Context attach it as a
 * loader, and reportLocation has none. No failure or error handler is set, so only successes reach
 * callers.
 */
package com.calsabex.driver.ui.activity.order.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.order.contract.OrderRepository;
import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

public class OrderStatusApi implements OrderRepository {

    /**
     * Posts orderNo and status, the latter under shareMode, to the order sharing endpoint and
     * returns the response text unparsed.
     */
    @Override
    public void queryStatus(Context context, String orderNo, int status, ResultCallback<String> callback) {
        try {
            HttpClient.builder()
                    .loader(context)
                    .url("driver/biz/orderSharing")
                    .params("orderNo", orderNo)
                    .params("shareMode", status)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // No parsing or null check happens here, so the callback receives
                            // whatever text HttpClient passes to onSuccess.
                            callback.onSuccess(response);
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Coordinates arrive as strings and are sent unchanged; submitOrderUpdate builds the identical
     * request to the same endpoint.
     */
    @Override
    public void submitOrderAction(Context context, String orderNo, int status,
            String tel, String lat, String lng, int id,
            ResultCallback<AppBean> callback) {
        try {
            // A fresh map is created on each call, so separate calls never share parameters.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("orderNo", orderNo);
            params.put("status", status);
            params.put("driverTel", tel);
            params.put("driverLat", lat);
            params.put("driverLng", lng);
            params.put("bizOrderAddrId", id);
            HttpClient.builder()
                    .url("driver/bizOrder/updateOrderStatus")
                    .params(params)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // Parsed into a raw AppBean, so the caller reads any payload in it
                            // untyped.
                            AppBean appBean = JSON.parseObject(response,
                                    new TypeReference<AppBean>() {
                                    });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // Exceptions while building or posting are printed and swallowed without calling back.
            e.printStackTrace();
        }
    }

    /**
     * The first argument is sent as orderNo. This reaches the same pool detail endpoint that
     * PoolingCarApi.fetchOrderInfo uses and parses into the same AppBean of OrderDetail.
     */
    @Override
    public void fetchOrderDetail(Context context, String driverId, String lat, String lng,
            ResultCallback<AppBean<OrderDetail>> callback) {
        try {
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("orderNo", driverId);
            params.put("lng", lat);
            params.put("lat", lng);
            HttpClient.builder()
                    .url("driver/bizOrder/poolDetail")
                    .params(params)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<OrderDetail> appBean = JSON.parseObject(response,
                                    new TypeReference<AppBean<OrderDetail>>() {
                                    });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coordinates are doubles here and are passed straight to params, with opNo sent under
     * operation. No Context is taken, so no loader is attached.
     */
    @Override
    public void reportLocation(String orderNo, int opNo, double lat, double lng,
            ResultCallback<AppBean> callback) {
        try {
            HttpClient.builder()
                    .url("driver/bizOrder/recordPage")
                    .params("orderNo", orderNo)
                    .params("operation", opNo)
                    .params("driverLat", lat)
                    .params("driverLng", lng)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean appBean = JSON.parseObject(response,
                                    new TypeReference<AppBean>() {
                                    });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds exactly the same fields, endpoint and handling as submitOrderAction, so callers get
     * the same request from either; a change to one is not carried over to the other.
     */
    @Override
    public void submitOrderUpdate(Context context, String orderNo, int status,
            String tel, String lat, String lng, int id,
            ResultCallback<AppBean> callback) {

        try {
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("orderNo", orderNo);
            params.put("status", status);
            params.put("driverTel", tel);
            params.put("driverLat", lat);
            params.put("driverLng", lng);
            params.put("bizOrderAddrId", id);
            HttpClient.builder()
                    .url("driver/bizOrder/updateOrderStatus")
                    .params(params)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean appBean = JSON.parseObject(response,
                                    new TypeReference<AppBean>() {
                                    });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
