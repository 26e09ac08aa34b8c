/*
 * Sends the pooled-order bill screen's requests: position upload, detail lookup, bargain fare and
 * the bill step. Each builds a WeakHashMap or a single parameter, posts it with HttpClient and
 * reports through a ResultCallback; only submitTrip attaches a loader and takes a Context. Three
 * of the four parse the body into AppBean with fastjson and skip the callback on null.
 * fetchBargain hands over the raw body so the caller can parse the content differently for each
 * bargain mode. Failures while building or sending are only printed.
 */
package com.calsabex.driver.ui.activity.main.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.TripApi;

import java.util.WeakHashMap;

/**
 * Pooled-order bill and bargain (ConfirmOrderShareActivity): order detail, position upload, fare
 * calculation and the bill submission.
 */
public class ConfirmOrderShareApiImpl implements TripApi {

    /**
     * Same position upload as the other order APIs.
     */
    @Override
    public void pushLocation(String telephone, double lon, double lat, ResultCallback<AppBean> callback) {
        try {
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverTel", telephone);
            // lon arrives before lat in the signature; both are doubles, so a swapped call still
            // compiles.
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

    /**
     * Bargain fare. bargainMode 1 calculates (the content is the new pooling cost), 2 confirms
     * (the content is the updated order detail); the raw body is passed on unparsed.
     */
    @Override
    public void fetchBargain(String orderNo, int bargainMode, int priceType, double weight, double volume, double price, ResultCallback<String> callback) {
        try {
            // priceType, weight, volume and price are sent as given, boxed; nothing here validates
            // or rounds them.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("orderNo", orderNo);
            params.put("bargainMode", bargainMode);
            params.put("priceType", priceType);
            params.put("weight", weight);
            params.put("volume", volume);
            params.put("price", price);
            HttpClient.builder().url("driver/bizOrder/poolingCar/bargain").params(params)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // No parsing and no null check: the callback receives the body even
                            // when it is empty, and the caller decides whether the content is a
                            // cost or a detail.
                            callback.onSuccess(response);
                        }
                    }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order detail from poolDetail, without a loader.
     */
    @Override
    public void fetchOrderDetail(String orderNo, ResultCallback<AppBean<OrderDetail>> callback) {
        try {
            // Same poolDetail request as ConfirmOrderApiImpl.fetchOrderDetail.
            HttpClient.builder().url("driver/bizOrder/poolDetail").params("orderNo", orderNo)
                    .success(new SuccessCallback() {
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

    /**
     * Submits the bill as a pooled-order step (opNo, e.g. "203") with the driver position, the
     * bargain type and the pooling cost shown.
     */
    @Override
    public void submitTrip(Context context, String orderNo, String opNo, String lat, String lon, int bargainType, double poolingCost, ResultCallback<AppBean> callback) {
        try {
            // Position keys differ from pushLocation: here the strings go under driverLat and
            // driverLng.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("orderNo", orderNo);
            // opNo is a String, so a step such as "203" is sent as text.
            params.put("opNo", opNo);
            params.put("driverLat", lat);
            params.put("driverLng", lon);
            params.put("bargainType", bargainType);
            // poolingCost is boxed and sent as passed; this call does not re-fetch it or check it
            // against the bargain result.
            params.put("poolingCost", poolingCost);
            // Unlike the other three requests, this one attaches the loader tied to context.
            HttpClient.builder().url("driver/bizOrder/poolingCar/process").params(params).loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean appBean = JSON.parseObject(response, new TypeReference<AppBean>() { });
                            if (appBean != null) callback.onSuccess(appBean);
                        }
                    }).build().post();
        } catch (Exception e) {
            // Only logged; no failure reaches the callback.
            e.printStackTrace();
        }
    }
}
