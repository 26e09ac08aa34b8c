/*
 * Sends a pooled order's extra-fee step to the server and reads the order detail for the same
 * screen. Both submit methods pack the order number, step code, driver coordinates and collectType
 * into a map, and the fee variant adds six amounts. Each then hands the map to process, which
 * posts it to the poolingCar process path with the context set as loader. fetchOrderDetail posts
 * only the order number. Every response is parsed by fastjson into an AppBean, and the caller's
 * callback runs only on a non-null result; its onFailure and onError are never called from here.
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
import com.calsabex.driver.ui.activity.main.contract.CollectExtraShareApi;

import java.util.WeakHashMap;

/**
 * Extra fees of a pooled order (CollectExtraShareActivity): both submissions are pooled-order
 * steps (opNo "1301") with the driver position; collectType 1 collects the fees, 2 completes
 * without them.
 */
public class OrderStatusApi implements CollectExtraShareApi {

    /**
     * Completes the step without extra fees.
     */
    @Override
    public void submitTripBasic(Context context, String orderNo, String opNo, String lat, String lon, int collectType, ResultCallback<AppBean> callback) {
        // WeakHashMap keeps an entry only while its key stays strongly reachable. The keys here
        // are string literals, which stay reachable, so no entry is lost before the request reads
        // the map. Its iteration order is not insertion order, so the parameters may go out in any
        // order.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orderNo", orderNo);
        params.put("opNo", opNo);
        params.put("driverLat", lat);
        params.put("driverLng", lon);
        params.put("collectType", collectType);
        process(context, params, callback);
    }

    /**
     * Collects the six extra fees.
     */
    @Override
    public void submitTripRoute(Context context, String orderNo, String opNo, String lat, String lon, int collectType, double expresswayFee, double tollCharge, double parkingFee, double carryFee, double otherFee, double loadFee, ResultCallback<AppBean> callback) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orderNo", orderNo);
        params.put("opNo", opNo);
        params.put("driverLat", lat);
        params.put("driverLng", lon);
        params.put("collectType", collectType);
        // Each fee is a double, boxed to Double and sent as given, with no range check. A zero
        // amount is still sent, not left out.
        params.put("expresswayFee", expresswayFee);
        params.put("tollCharge", tollCharge);
        params.put("parkingFee", parkingFee);
        params.put("carryFee", carryFee);
        params.put("otherFee", otherFee);
        params.put("loadFee", loadFee);
        process(context, params, callback);
    }

    private void process(Context context, WeakHashMap<String, Object> params, ResultCallback<AppBean> callback) {
        try {
            // Any exception while building or posting is printed and swallowed. The callback then
            // never runs, and the caller gets no signal.
            HttpClient.builder().url("driver/bizOrder/poolingCar/process").params(params).loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The raw AppBean type leaves the data payload untyped.
                            AppBean appBean = JSON.parseObject(response, new TypeReference<AppBean>() { });
                            // A null parse result is dropped, so the callback only ever sees a
                            // parsed bean.
                            if (appBean != null) callback.onSuccess(appBean);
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
