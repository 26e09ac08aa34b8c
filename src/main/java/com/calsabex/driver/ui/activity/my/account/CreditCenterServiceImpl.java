/*
 * Requests a driver's credit score summary by driver id and passes the parsed AppBean of
 * CreditScoreBean to the callback. Only the success path is wired, so the callback runs only when
 * a response parses to a non-null result.
 */
package com.calsabex.driver.ui.activity.my.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CreditScoreBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.CreditScoreApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class CreditCenterServiceImpl implements CreditScoreApi {

    /**
     * Unlike most calls here, this one takes no Context, so the builder gets no loader.
     */
    @Override
    public void fetchCreditScore(int driverId, ResultCallback<AppBean<CreditScoreBean>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/integration/creditScore/center/info")
                    .params("driverId", driverId)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // fastjson needs the TypeReference to keep the CreditScoreBean type
                            // argument on the returned AppBean.
                            AppBean<CreditScoreBean> appBean = JSON.parseObject(response, new TypeReference<AppBean<CreditScoreBean>>() {
                            });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // Setup or send exceptions are printed and swallowed, and the callback is not
            // notified.
            e.printStackTrace();
        }
    }
}
