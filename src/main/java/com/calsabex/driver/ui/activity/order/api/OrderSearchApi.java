/*
 * Searches the driver's orders by keyword. fetchOrdersByKeyword posts to the same list endpoint as
 * OrderListApi, adding a keyword field to the driver, status and paging fields. It passes a
 * non-null parsed page of BizOrder to the callback.
 */
package com.calsabex.driver.ui.activity.order.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizOrder;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.order.contract.OrderSearchRepository;
import com.calsabex.driver.net.callback.ResultCallback;

import java.util.WeakHashMap;

public class OrderSearchApi implements OrderSearchRepository {

    @Override
    public void fetchOrdersByKeyword(int driverId, int orderStatus, int pageNum,
            int pageSize, String keyword,
            ResultCallback<AppBeans<BizOrder>> callback) {
        try {
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverId", driverId);
            params.put("orderStatus", orderStatus);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
            // The keyword is stored as given; a null keyword is still kept under its key, since
            // WeakHashMap accepts null values.
            params.put("keyword", keyword);
            HttpClient.builder()
                    .url("driver/bizOrder/list2")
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
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
