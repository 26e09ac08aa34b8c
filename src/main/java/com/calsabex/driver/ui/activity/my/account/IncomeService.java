/*
 * Wraps two POST requests about a driver's income behind IncomeApi, each built with
 * HttpClient.builder() and answered through a ResultCallback. fetchIncomeStatistics posts to a
 * path the caller supplies and decodes AppBeans<IncomeStatisticsEntity>, while setIncomeTarget
 * posts fixed parameters to driver/driverIncomeStat/set and decodes a plain AppBean. In both, only
 * a non-empty body that parses to a non-null object reaches the callback. Failures and error codes
 * are written to LogUtil2 and never reported to the caller.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.IncomeStatisticsEntity;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.IncomeApi;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.util.LogUtil2;
import com.calsabex.driver.util.StringUtils;

public class IncomeService implements IncomeApi {
    @Override
    public void fetchIncomeStatistics(Context context, String url, ResultCallback<AppBeans<IncomeStatisticsEntity>> callback) {

        // No parameters are added here, so anything the server needs must already be in url.
        HttpClient.builder()
                .url(url)
                .loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // A null or empty body is dropped silently and the callback is left
                        // uncalled.
                        if (!StringUtils.isEmpty(result)) {
                            // The anonymous TypeReference subclass keeps the generic argument at
                            // runtime, which fastjson needs to build IncomeStatisticsEntity items
                            // instead of untyped maps.
                            AppBeans<IncomeStatisticsEntity> appBeans = JSON.parseObject(result, new TypeReference<AppBeans<IncomeStatisticsEntity>>() {
                            });
                            if (appBeans != null) {
                                callback.onSuccess(appBeans);
                            }
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        // Only the message is logged, and callback is not told, so a waiting
                        // caller gets no completion.
                        LogUtil2.log(t.getMessage());
                    }
                })
                .error(new ErrorCodeCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The numeric code is discarded and only msg is logged.
                        LogUtil2.log(msg);
                    }
                })
                .build()
                .post();
    }

    @Override
    public void setIncomeTarget(Context context, String type, String todayAssignOrderNum, String todayAssignOrderAmount, ResultCallback<AppBean> callback) {
        // Argument and wire names differ: todayAssignOrderNum is sent as receiptOrderTargetNums
        // and todayAssignOrderAmount as incomTargetAmount, both as the strings given.
        HttpClient.builder()
                .url("driver/driverIncomeStat/set")
                .params("type", type)
                .params("receiptOrderTargetNums", todayAssignOrderNum)
                .params("incomTargetAmount", todayAssignOrderAmount)
                .loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isEmpty(result)) {
                            AppBean bean = JSON.parseObject(result, new TypeReference<AppBean>() {
                            });
                            if (bean != null) {
                                callback.onSuccess(bean);
                            }
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        LogUtil2.log(t.getMessage());
                    }
                })
                .error(new ErrorCodeCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtil2.log(msg);
                    }
                })
                .build()
                .post();
    }
}
