/*
 * Looks up the price standard for a city and business module, logs the raw reply, and passes the
 * parsed AppBean of PriceStandardEntity to the callback. No Context is taken, so the request runs
 * without a loader.
 */
package com.calsabex.driver.ui.activity.my.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.PriceStandardEntity;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.PriceStandardApi;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.util.LogUtil2;

public class PriceStandardServiceImpl implements PriceStandardApi {

    /**
     * cityName is sent under the parameter name bizCityName, not cityName.
     */
    @Override
    public void fetchPriceStandard(String cityName, int bizModuleId, ResultCallback<AppBean<PriceStandardEntity>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/biz/priceStandard")
                    .params("bizCityName", cityName)
                    .params("bizModuleId", bizModuleId)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The whole raw response body is logged at info level before parsing.
                            LogUtil2.i("response",response);
                            // The TypeReference keeps PriceStandardEntity as the payload type, and
                            // a null parse result is dropped.
                            AppBean<PriceStandardEntity> appBean = JSON.parseObject(response, new TypeReference<AppBean<PriceStandardEntity>>() {
                            });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
