/*
 * Loads one page of the driver's orders filtered by status. fetchOrders copies its arguments into
 * a parameter map and posts it to the list endpoint. It forwards the result through all three
 * callback paths: parsed data on success, the Throwable on a transport failure, and the code plus
 * message on a server error code.
 */
package com.calsabex.driver.ui.activity.order.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizOrder;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.order.contract.OrderListRepository;
import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

public class OrderListApi implements OrderListRepository {

    @Override
    public void fetchOrders(Context context, int orderMode, int mode, int pageNum, int pageSize,
            ResultCallback<AppBeans<BizOrder>> callback) {
        try {
            // The keys are the server field names: orderMode is sent as driverId and mode as
            // orderStatus, followed by the page number and page size.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverId", orderMode);
            params.put("orderStatus", mode);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            HttpClient.builder()
                    .url("driver/bizOrder/list2")
                    .loader(context)
                    .params(params)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBeans<BizOrder> appBeans = JSON.parseObject(response,
                                    new TypeReference<AppBeans<BizOrder>>() {
                                    });
                            if (appBeans != null) {
                                callback.onSuccess(appBeans);
                            }
                        }
                    })
                    .failure(new FailureCallback() {
                        @Override
                        public void onFailure(Throwable e) {
                            callback.onFailure(e);
                        }
                    })
                    .error(new ErrorCodeCallback() {
                        @Override
                        public void onError(int code, String message) {
                            callback.onError(code, message);
                        }
                    })
                    .build()
                    .post();

        } catch (Exception e) {
            // An exception thrown while building or posting is only printed; none of the callback
            // methods is called for it.
            e.printStackTrace();
        }
    }
}
