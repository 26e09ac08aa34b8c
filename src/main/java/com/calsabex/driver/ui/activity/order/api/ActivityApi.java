/*
 * Requests one page of activities for a city and hands the parsed list to the caller.
 * fetchActivities builds a POST through HttpClient with the page and city as parameters. Its
 * success handler turns the raw response text into an AppBeans of ActivitBean before forwarding
 * it.
 */
package com.calsabex.driver.ui.activity.order.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.ActivitBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.order.contract.ActivityRepository;
import com.calsabex.driver.net.callback.ResultCallback;

public class ActivityApi implements ActivityRepository {

    @Override
    public void fetchActivities(Context context, int pageNum, int pageSize, String city,
            ResultCallback<AppBeans<ActivitBean>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/activity/listActivities")
                    .params("pageNum", pageNum)
                    .params("pageSize", pageSize)
                    .params("city", city)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The anonymous TypeReference subclass keeps the generic element type,
                            // so fastjson builds ActivitBean items rather than plain maps.
                            AppBeans<ActivitBean> appBeans = JSON.parseObject(response,
                                    new TypeReference<AppBeans<ActivitBean>>() {
                                    });
                            // Only a successful, non-null parse reaches the caller; no failure or
                            // error handler is registered, so those outcomes never call back.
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
