/*
 * Fetches one page of a driver's commission profit details from the server and passes the parsed
 * result to a callback supplied by the caller. The request is built with HttpClient's fluent
 * builder and posted. Its JSON body is parsed with fastjson into an AppBean that wraps
 * CommissionProfitVo. Transport failures and server error codes are only written to the log, so
 * the callback runs only when a response parses to a non-null result.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CommissionProfitVo;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.CommissionApi;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.util.LogUtil2;

public class CommissionServiceImpl implements CommissionApi {
    /**
     * Sends time, pageNum and pageSize as request parameters and returns at once, because the
     * result arrives later through the success handler.
     */
    @Override
    public void queryCommission(Context context, String time, int category, int pageNum, int pageSize, ResultCallback<AppBean<CommissionProfitVo>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/distribution/profitDetail")
                    .params("time", time)
                    .params("pageNum", pageNum)
                    .params("pageSize", pageSize)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The anonymous TypeReference subclass keeps the full generic type, so
                            // fastjson builds a CommissionProfitVo inside the AppBean rather than
                            // a plain JSON map.
                            AppBean<CommissionProfitVo> appBean = JSON.parseObject(response, new TypeReference<AppBean<CommissionProfitVo>>(){});
                            // If parsing yields null, the callback is never called and the caller
                            // gets no signal at all.
                            if (appBean!=null){
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .failure(new FailureCallback() {
                        @Override
                        public void onFailure(Throwable throwable) {
                            // Failures stop here: only the throwable's message is logged and the
                            // callback is not told.
                            LogUtil2.e(throwable.getMessage());
                        }
                    })
                    .error(new ErrorCodeCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            LogUtil2.e(msg);
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are printed and swallowed,
            // so they never reach the callback.
            e.printStackTrace();
        }
    }
}
