/*
 * Wraps three server calls used while collecting fees, each built with HttpClient and answered
 * through a ResultCallback once fastjson parses the body. The QR code and order detail requests
 * attach the loader for the given Context, while the position upload runs without one and so needs
 * no Context. CollectFeesShareApiImpl extends this class without overrides, so any change here
 * also changes the pooled-order screen.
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
import com.calsabex.driver.ui.activity.main.contract.CollectFeesApi;

import java.util.WeakHashMap;

/**
 * Fee collection (CollectFeesActivity): order detail, payment QR code and position upload.
 * CollectFeesShareApiImpl is the same class for the pooled-order screen.
 */
public class CollectFeesApiImpl implements CollectFeesApi {

    /**
     * The payment QR code of the order as a Base64 image in the envelope's content. type 1 is the
     * prepaid order's code, 0 the normal one.
     */
    @Override
    public void fetchText(Context context, String orderNo, int type, ResultCallback<AppBean<String>> callback) {
        try {
            // The type goes through unchecked; a value other than 0 or 1 is sent as is.
            HttpClient.builder().loader(context).url("driver/bizOrder/payQrCode")
                    .params("orderNo", orderNo).params("type", type)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<String> appBean = JSON.parseObject(response, new TypeReference<AppBean<String>>() {
                            });
                            if (appBean != null) callback.onSuccess(appBean);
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
            // The signature takes lon before lat; both are double, so the caller must pass them in
            // that order, since a swap still compiles.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverTel", telephone);
            params.put("lng", lon);
            params.put("lat", lat);
            // Built without loader(), unlike the other two requests here.
            HttpClient.builder().url("driver/settings/uploadPos").params(params)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean driverBean = JSON.parseObject(response, new TypeReference<AppBean>() { });
                            // A null parse result is dropped silently.
                            if (driverBean != null) callback.onSuccess(driverBean);
                        }
                    }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order detail from preParedRecive with the loader attached.
     */
    @Override
    public void fetchOrderDetail(Context context, String orderNo, ResultCallback<AppBean<OrderDetail>> callback) {
        try {
            // Sends only orderNo, with no type parameter.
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
            // Failures while building or sending only print a stack trace; the callback is not
            // called.
            e.printStackTrace();
        }
    }
}
