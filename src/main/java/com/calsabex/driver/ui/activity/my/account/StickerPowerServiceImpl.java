/*
 * Queries driver/sticker/hasPowerApply and passes the parsed AppBean of StickerBean to the
 * callback. The request matches StickerPermissionServiceImpl but implements StickerListApi.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.StickerListApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class StickerPowerServiceImpl implements StickerListApi {

    /**
     * Posts with no parameters; only a successful, non-null parse reaches the callback.
     */
    @Override
    public void queryStickers(Context context, ResultCallback<AppBean<StickerBean>> callback) {
        try {
            // The endpoint is the same one that fetchStickerSimple uses, so a change to either URL
            // may need to be made in both.
            HttpClient.builder()
                    .url("driver/sticker/hasPowerApply")
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<StickerBean> appBean=JSON.parseObject(response,new TypeReference<AppBean<StickerBean>>(){});
                            if (appBean!=null){
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        }catch (Exception e){
            // Any build or send exception is printed only, so the caller sees no response.
            e.printStackTrace();
        }
    }
}
