/*
 * Posts to driver/sticker/hasPowerApply with no parameters and forwards the reply, parsed as an
 * AppBean of StickerBean, when parsing gives a non-null result.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.StickerInfoApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 检查权限
 */
public class PowerApplyChecker implements StickerInfoApi {

    /**
     * 查询是否有贴纸申请权限
     * @param context
     * @param resultCallback
     */
    @Override
    public void fetchStickerInfo(Context context, ResultCallback<AppBean<StickerBean>> resultCallback) {
        try {
            // Request and parsing match DriverCenterApi.fetchStickerForClose exactly, so a change
            // to the endpoint or its response type must be made in both places.
            HttpClient.builder()
                    .url("driver/sticker/hasPowerApply")
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
                            AppBean<StickerBean> appBean = JSON.parseObject(result, new TypeReference<AppBean<StickerBean>>() {
                            });
                            if (appBean != null) {
                                resultCallback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // An exception while building or posting is only printed; the callback receives
            // neither a success nor an error.
            e.printStackTrace();
        }
    }
}
