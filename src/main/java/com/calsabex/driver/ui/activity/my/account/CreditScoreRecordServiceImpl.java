/*
 * Loads a driver's credit score change records and parses them into AppBeans of
 * CreditScoreRecordBean. The request is posted with the caller's Context as the builder's loader.
 * Only a non-null parse result reaches the callback.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.CreditScoreRecordBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.CreditRecordApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class CreditScoreRecordServiceImpl implements CreditRecordApi {

    /**
     * Uses AppBeans rather than AppBean because the endpoint returns a collection of records.
     */
    @Override
    public void fetchCreditRecords(Context context, int driverId, ResultCallback<AppBeans<CreditScoreRecordBean>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/integration/creditScore/record")
                    .params("driverId", driverId)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The TypeReference keeps the element type, so each record is built as
                            // a CreditScoreRecordBean.
                            AppBeans<CreditScoreRecordBean> appBeans = JSON.parseObject(response, new TypeReference<AppBeans<CreditScoreRecordBean>>() {
                            });
                            if (appBeans != null) {
                                callback.onSuccess(appBeans);
                            }
                        }
                    }).build().post();
        } catch (Exception e) {
            // Exceptions here are printed only, so a caller waiting on the callback gets no reply.
            e.printStackTrace();
        }
    }
}
