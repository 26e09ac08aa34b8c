/*
 * Serves a pooled order in progress: one method loads its detail, the other reports a step of the
 * trip with the driver's position. Both build a fresh parameter map, post it through HttpClient
 * and parse the response with fastjson into an AppBean. Each passes the result on only when it is
 * non-null; failures and error codes are not forwarded.
 */
package com.calsabex.driver.ui.activity.order.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.order.contract.PoolingCarRepository;
import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

public class PoolingCarApi implements PoolingCarRepository {

    @Override
    public void fetchOrderInfo(Context context, String orderNo, String driverTel, String driverLat,
            ResultCallback<AppBean<OrderDetail>> callback) {
        try {
            // The second and third arguments go out under lng and lat, alongside orderNo, to the
            // pool detail endpoint.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("orderNo", orderNo);
            params.put("lng", driverTel);
            params.put("lat", driverLat);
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

    @Override
    public void reportTrack(String orderNo, String Oprate, double lat, double lng, int pos,
            ResultCallback<AppBean> callback) {
        try {
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("orderNo", orderNo);
            params.put("opNo", Oprate);
            params.put("driverLat", lat);
            params.put("driverLng", lng);
            // only operation 603 carries the address id
            if (Oprate.equals("603")) {
                params.put("bizOrderAddrId", pos);
            }
            HttpClient.builder()
                    .url("driver/bizOrder/poolingCar/process")
                    .params(params)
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
