/*
 * Fetches one order's detail from the pool detail endpoint, sending the order number,
 * needDriverDistance and the driver's lng and lat. The parsed AppBean<OrderDetail> is passed to
 * the caller's callback. Exceptions raised during the call are printed and not rethrown.
 */
package com.calsabex.driver.ui.activity.main.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.PoolOrderDetailApi;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

public class PoolOrderDetailImpl implements PoolOrderDetailApi {

    @Override
    public void fetchOrderDetailByRoute(Context context, String orderNo, int needDriverDistance, String lng, String lat, final ResultCallback<AppBean<OrderDetail>> callback) {
        try {
            // needDriverDistance is an int and is sent as given. lng and lat are strings, so their
            // format is the caller's. Unlike OrderCommentImpl.loadPoolDetail, this call attaches
            // the Context through loader and sends the extra values.
            WeakHashMap<String, Object> map = new WeakHashMap<>();
            map.put("orderNo", orderNo);
            map.put("needDriverDistance", needDriverDistance);
            map.put("lng", lng);
            map.put("lat", lat);
            HttpClient.builder()
                    .url("driver/bizOrder/poolDetail")
                    .params(map)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<OrderDetail> detail = JSON.parseObject(response, new TypeReference<AppBean<OrderDetail>>() {
                            });
                            // Only a non-null parse result reaches the callback. If parsing yields
                            // null, the caller is told nothing.
                            if (detail != null) {
                                callback.onSuccess(detail);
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
