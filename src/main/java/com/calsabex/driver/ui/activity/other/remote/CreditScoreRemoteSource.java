/*
 * Posts a credit score detail request and turns the response text into a typed page for the
 * caller. The token and paging values are collected into a parameter map and sent with a POST; the
 * Context goes to loader. Only a success handler is registered, so this class never calls the
 * callback's onError or onFailure. The callback gets onSuccess only when parsing produces a
 * non-null object.
 */
package com.calsabex.driver.ui.activity.other.remote;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.CreditScoreEntity;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.other.contract.CreditScoreSource;

import java.util.WeakHashMap;

import com.calsabex.driver.net.callback.ResultCallback;

public class CreditScoreRemoteSource implements CreditScoreSource {
    /**
     * 信用积分明细
     */
    @Override
    public void loadCreditScores(Context context, String token, int currentPage, int currentSize, ResultCallback<AppBeans<CreditScoreEntity>> callback) {
        // Any exception raised while the parameters are put or the request is built and posted
        // falls to the catch below.
        try {
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            // The token is sent under the key account, not under a key named token.
            params.put("account", token);
            // pageNum and pageSize carry the caller's values unchanged; no bounds are applied
            // here.
            params.put("pageNum", currentPage);
            params.put("pageSize", currentSize);

            HttpClient.builder()
                    .url("driver/integration/creditScore/detail")//信用分详情
                    .params(params)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String str) {

                            // TypeReference keeps the generic type, so fastjson builds
                            // CreditScoreEntity elements instead of plain maps inside AppBeans.
                            AppBeans<CreditScoreEntity> bannerEntityAppBean = JSON.parseObject(str, new TypeReference<AppBeans<CreditScoreEntity>>() {
                            });
                            // If parsing yields null, nothing is reported, and the caller receives
                            // no callback.
                            if (bannerEntityAppBean != null) {
                                callback.onSuccess(bannerEntityAppBean);
                            }

                        }
                    })

                    .build()
                    .post();
        } catch (Exception e) {
            // The exception is only printed, and the callback is never called on this path.
            e.printStackTrace();
        }
    }
}
