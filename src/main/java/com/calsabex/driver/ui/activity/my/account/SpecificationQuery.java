/*
 * Looks up vehicle specifications for a city and category by posting to driver/biz/specification
 * and parsing the reply as an AppBeans list of SpecificationBean. Unlike its sibling queries, it
 * sets handlers for all three outcomes: a successful reply, an error code with message, and a
 * thrown failure. Each is routed to the matching method of the caller's callback.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.SpecificationBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.SpecificationApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 规格查询
 */
public class SpecificationQuery implements SpecificationApi {
    /**
     * @param context
     * @param city               城市名
     * @param serviceType        分类ID
     * @param categoryType       车长
     * @param bizSpecificationId 车型
     * @param callback
     */
    @Override
    public void querySpecifications(Context context, String city, int serviceType, String categoryType, int bizSpecificationId, ResultCallback<AppBeans<SpecificationBean>> callback) {
        // Argument names and wire keys cross: serviceType goes out as categoryId,
        // bizSpecificationId as vehicleType and categoryType as vehicleLength, matching the
        // parameter notes above.
        HttpClient.builder()
                .url("driver/biz/specification")
                .params("bizCityName", city)
                .params("categoryId", serviceType)
                .params("vehicleType", bizSpecificationId)
                .params("vehicleLength",categoryType)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBeans appBeans = JSON.parseObject(result, new TypeReference<AppBeans<SpecificationBean>>() {
                        });
                        // A parsed reply whose isSuccess() is false is dropped. It goes to neither
                        // onSuccess nor onError, so the callback hears nothing for that case, and
                        // the same holds for a null parse result.
                        if (appBeans != null && appBeans.isSuccess()) {
                            callback.onSuccess(appBeans);
                        }
                    }
                })
                .error(new ErrorCodeCallback() {
                    @Override
                    public void onError(int statusCode, String msg) {
                        callback.onError(statusCode, msg);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        callback.onFailure(t);
                    }
                })
                .build()
                .post();
    }
}
