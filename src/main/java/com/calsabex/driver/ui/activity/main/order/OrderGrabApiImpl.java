/*
 * Grabs a pool order and loads a pool order's detail, each as one POST whose body fastjson parses
 * into an AppBean envelope. grabOrder brackets its request with the Loading dialog, opening it
 * first and closing it from each of its three response handlers. getPoolOrderDetail shows no
 * dialog and wires only success. In both methods, an exception while building the request is
 * printed and swallowed, and the callback is not called.
 */
package com.calsabex.driver.ui.activity.main.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.OrderGrabApi;
import com.calsabex.driver.widget.Loading;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.util.LogUtil2;

/**
 * OrderGrabApi implementation: grabbing an order from the pool and loading a pool order's
 * detail.
 */
public class OrderGrabApiImpl implements OrderGrabApi {

    @Override
    public void grabOrder(Context context, String orderNo, String telephone, String lat, String lon, ResultCallback<AppBean> callback) {
        try {
            // The dialog opens before the request is built, so it covers the whole round trip.
            // Each handler below is responsible for closing it.
            Loading.show(context, "抢单中");
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("orderNo", orderNo);
            params.put("driverTel", telephone);
            params.put("driverLat", lat);
            params.put("driverLng", lon);
            // The caller's phone and string coordinates are sent as driverTel, driverLat and
            // driverLng, not read from UserSession.
            HttpClient.builder().url("driver/bizOrder/grapOrder").params(params)
                    .loader(context).success(new SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    // The dialog closes before parsing, so it is gone even if the body does not
                    // parse or parses to null.
                    Loading.stop();
                    AppBean appBean = JSON.parseObject(response, new TypeReference<AppBean>() { });
                    if (appBean != null) callback.onSuccess(appBean);
                }
            }).error(new ErrorCodeCallback() {
                @Override
                public void onError(int code, String msg) {
                    // A server error code only closes the dialog; the callback is not told, so the
                    // caller sees nothing for a rejected grab.
                    Loading.stop();
                }
            }).failure(new FailureCallback() {
                @Override
                public void onFailure(Throwable e) {
                    // A transport failure likewise only closes the dialog, without notifying the
                    // callback.
                    Loading.stop();
                }
            }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPoolOrderDetail(String orderNo, ResultCallback<AppBean<OrderDetail>> callback) {
        try {
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("orderNo", orderNo);
            // No loader, error or failure handler is set: only a body that parses to a non-null
            // envelope reaches the callback.
            HttpClient.builder().url("driver/bizOrder/poolDetail")
                    .params(params).success(new SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    // The raw body is logged at info level before parsing.
                    LogUtil2.info("response", response);
                    AppBean<OrderDetail> beanDetail = JSON.parseObject(response,
                            new TypeReference<AppBean<OrderDetail>>() { });
                    if (beanDetail != null) callback.onSuccess(beanDetail);
                }
            }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
