/*
 * Fetches order detail and the payment QR code for the extra-fee collection screen, each as a
 * loader-attached post whose body fastjson parses into a typed AppBean. fetchOrderDetail is a thin
 * wrapper over fetchDetailByCode, so both detail paths share one request builder. Results come
 * back through the callback only on a non-null parse; exceptions are printed.
 */
package com.calsabex.driver.ui.activity.main.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.OrderDetailApi;

/**
 * Extra-fee collection (CollectExtraFeesActivity): order detail and the payment QR code.
 */
public class OrderDetailModel implements OrderDetailApi {

    @Override
    public void fetchOrderDetail(Context context, String orderNo, ResultCallback<AppBean<OrderDetail>> callback) {
        // Fixes type to 0, so a plain detail request still carries type=0, unlike
        // CollectFeesApiImpl.fetchOrderDetail, which omits the parameter.
        fetchDetailByCode(context, orderNo, 0, callback);
    }

    /**
     * The payment QR code as a Base64 image, as CollectFeesApiImpl.fetchText requests it.
     */
    @Override
    public void fetchTextWithCode(Context context, String orderNo, int type, ResultCallback<AppBean<String>> callback) {
        try {
            // Same endpoint and parameters as CollectFeesApiImpl.fetchText; the type is passed
            // through unchanged.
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
     * Order detail from preParedRecive with the loader attached; type 1 asks again after the
     * extra-fee payment (the screen then reads payTime2).
     */
    @Override
    public void fetchDetailByCode(Context context, String orderNo, int type, ResultCallback<AppBean<OrderDetail>> callback) {
        try {
            // type is always sent, including the 0 that fetchOrderDetail supplies.
            HttpClient.builder().url("driver/bizOrder/preParedRecive")
                    .params("orderNo", orderNo).params("type", type).loader(context).success(new SuccessCallback() {
                @Override
                public void onSuccess(String response) {
                    AppBean<OrderDetail> appBean = JSON.parseObject(response, new TypeReference<AppBean<OrderDetail>>() {
                    });
                    // A null parse result drops the response without telling the caller.
                    if (appBean != null) callback.onSuccess(appBean);
                }
            }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
