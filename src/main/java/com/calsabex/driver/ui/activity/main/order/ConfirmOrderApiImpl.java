/*
 * Sends the bill confirmation screen's requests and returns each parsed JSON envelope through a
 * ResultCallback. Only the bill submission attaches a loader and needs a Context; the position
 * upload and the poolDetail lookup run without one. Each request is built, posted and parsed on
 * its own, so the calls need no order. The screen gets no callback when sending fails or the body
 * parses to null.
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
import com.calsabex.driver.ui.activity.main.contract.ReportApi;

import java.util.WeakHashMap;

/**
 * Bill confirmation (ConfirmOrderActivity): order detail, position upload and the confirmed bill
 * with its extra fees.
 */
public class ConfirmOrderApiImpl implements ReportApi {

    /**
     * Same position upload as the other order APIs.
     */
    @Override
    public void pushLocation(String telephone, double lon, double lat, ResultCallback<AppBean> callback) {
        try {
            // Keys are string literals, which stay strongly reachable, so the weak map keeps them
            // for the request.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverTel", telephone);
            params.put("lng", lon);
            // lon is the second parameter and goes under lng, lat the third; swapping them at the
            // call site still compiles.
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
     * Confirms the bill. extraCost is the sum of the five extra fees; the fees go out as the
     * strings typed (empty when left blank), the load fee as a number.
     */
    @Override
    public void submitReport(Context context, String orderNo, double extraCost, String expresswayFee, String tollCharge, String parkingFee, String carryFee, String otherFee, double loadFee, ResultCallback<AppBean> callback) {
        try {
            // Mixed value types: extraCost and loadFee are boxed doubles, while the five fee
            // strings are sent unchanged, so an input of "12.5" goes out as text and a blank one
            // as an empty string.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("orderNo", orderNo);
            // extraCost is taken as passed; nothing here checks it against the five fee strings.
            params.put("extraCost", extraCost);
            params.put("expresswayFee", expresswayFee);
            params.put("tollCharge", tollCharge);
            params.put("parkingFee", parkingFee);
            params.put("carryFee", carryFee);
            params.put("otherFee", otherFee);
            params.put("loadFee", loadFee);
            // The loader is tied to context for this call only.
            HttpClient.builder().url("driver/bizOrder/confirmBill").params(params).loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean appBean = JSON.parseObject(response, new TypeReference<AppBean>() { });
                            if (appBean != null) callback.onSuccess(appBean);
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
            // Uses poolDetail, the same endpoint as ConfirmOrderShareApiImpl, not preParedRecive
            // as the fee screens do.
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
            // Only logged; the caller sees no failure.
            e.printStackTrace();
        }
    }
}
