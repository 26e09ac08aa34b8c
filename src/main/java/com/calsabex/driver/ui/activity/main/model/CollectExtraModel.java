/*
 * Sends the requests of the extra-fee screen and hands each parsed JSON envelope to the caller's
 * ResultCallback. The two submit calls put their fields into a WeakHashMap and share the private
 * post helper, which attaches the loader for the given Context. loadOrderDetail builds its
 * single-parameter request inline. Every call reports only success: a failed build or send prints
 * its stack trace, and a null parse result is dropped, so the callback may never fire.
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
import com.calsabex.driver.ui.activity.main.contract.OrderApi;

import java.util.WeakHashMap;

/**
 * Extra fees after delivery (CollectExtraActivity): order detail, the six extra fees to collect,
 * or the status step that completes the order without them.
 */
public class CollectExtraModel implements OrderApi {

    /**
     * Completes without extra fees: the status goes to updateOrderStatus with the driver's phone
     * and position, as OrderStatusApiImpl.submitFull sends it.
     */
    @Override
    public void submitOrderStatus(Context context, String orderNo, int status, String driverTel, String driverLat, String driverLng, ResultCallback<AppBean> callback) {
        // String-literal keys stay strongly reachable, so the weak map keeps every entry until the
        // request reads it.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orderNo", orderNo);
        params.put("status", status);
        params.put("driverTel", driverTel);
        params.put("driverLat", driverLat);
        params.put("driverLng", driverLng);
        post(context, "driver/bizOrder/updateOrderStatus", params, callback);
    }

    /**
     * The six extra fees the customer is asked to pay.
     */
    @Override
    public void submitExtraFees(Context context, String orderNo, double expresswayFee, double tollCharge, double parkingFee, double carryFee, double otherFee, double loadFee, ResultCallback<AppBean> callback) {
        // Each fee is boxed from double as given; nothing here checks for negatives or sums them.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orderNo", orderNo);
        params.put("expresswayFee", expresswayFee);
        params.put("tollCharge", tollCharge);
        params.put("parkingFee", parkingFee);
        params.put("carryFee", carryFee);
        params.put("otherFee", otherFee);
        params.put("loadFee", loadFee);
        post(context, "driver/bizOrder/extraFee", params, callback);
    }

    /**
     * Shared by both submit calls: posts the map with the loader tied to context and parses the
     * body as an untyped AppBean.
     */
    private void post(Context context, String url, WeakHashMap<String, Object> params, ResultCallback<AppBean> callback) {
        try {
            HttpClient.builder().url(url).params(params).loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean appBean = JSON.parseObject(response, new TypeReference<AppBean>() { });
                            // fastjson yields null for an empty body; the callback is then skipped
                            // and the caller hears nothing.
                            if (appBean != null) callback.onSuccess(appBean);
                        }
                    }).build().post();
        } catch (Exception e) {
            // Errors while building or sending are only logged; no error reaches the callback.
            e.printStackTrace();
        }
    }

    /**
     * Order detail from preParedRecive with the loader attached.
     */
    @Override
    public void loadOrderDetail(Context context, String orderNo, ResultCallback<AppBean<OrderDetail>> callback) {
        try {
            // Only orderNo is sent; OrderDetailModel sends the same path with an extra type.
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
