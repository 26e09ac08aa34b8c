/*
 * Asks the server, by POST to driver/sticker/hasPowerApply, whether the driver may apply for
 * stickers. It passes the parsed AppBean of StickerBean to the callback when the reply parses to a
 * non-null result.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.StickerSimpleApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class StickerPermissionServiceImpl implements StickerSimpleApi {

    /**
     * StickerPowerServiceImpl.queryStickers calls the same endpoint and parses the same way,
     * behind a different interface.
     */
    @Override
    public void fetchStickerSimple(Context context, ResultCallback<AppBean<StickerBean>> callback) {
        try {
            // The caller's Context is passed to the builder's loader. No parameters are sent, so
            // the server identifies the driver from the request itself.
            HttpClient.builder()
                    .url("driver/sticker/hasPowerApply")
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<StickerBean> appBean = JSON.parseObject(response, new TypeReference<AppBean<StickerBean>>() {
                            });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // Exceptions are printed and swallowed, and the callback is left uncalled.
            e.printStackTrace();
        }
    }
}
