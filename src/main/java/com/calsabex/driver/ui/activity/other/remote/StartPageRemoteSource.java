/*
 * Posts the start page list request with no parameters and no loader. The raw response text goes
 * to AppPrefs.setBannerData before it is parsed, so it is stored even when parsing returns null or
 * throws. The parsed list reaches the callback only when it is non-null. This method has no try
 * block, so exceptions while the request is built or posted propagate to the caller.
 */
package com.calsabex.driver.ui.activity.other.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.StartPageEntity;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.other.contract.StartPageSource;

import com.calsabex.driver.net.callback.ResultCallback;

public class StartPageRemoteSource implements StartPageSource {
    @Override
    public void loadStartPages(ResultCallback<AppBeans<StartPageEntity>> callback) {
        // No Context is available here, so the chain sets no loader.
        HttpClient.builder()
                .url("driver/appStartupPage/list")

                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String str) {
                        // This call comes before parsing, so the raw text is stored even when the
                        // parse below fails or yields null.
                        AppPrefs.setBannerData(str);
                        // TypeReference keeps the StartPageEntity element type for fastjson.
                        AppBeans<StartPageEntity> bannerEntityAppBean = JSON.parseObject(str, new TypeReference<AppBeans<StartPageEntity>>() {
                        });

                        // A null result is stored through the call above but never delivered to
                        // the caller.
                        if (bannerEntityAppBean != null) {
                            callback.onSuccess(bannerEntityAppBean);
                        }

                    }
                })

                .build()
                .post();
    }
}
