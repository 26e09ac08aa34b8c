/*
 * Implements StickerInfoApi by posting a request for the sticker application status, with no
 * parameters; the Context goes to loader. The response text parses into AppBean with a StickerBean
 * payload, and onSuccess is called only when parsing returns non-null. Only a success handler is
 * registered, so the callback's onError and onFailure are never called from this class. Exceptions
 * thrown while the request is built or posted are printed, and then the method returns.
 */
package com.calsabex.driver.ui.activity.other.remote;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.StickerInfoApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class StickerRemoteSource implements StickerInfoApi {
    /**
              * 获取车贴申请状态
             */
    @Override
    public void fetchStickerInfo(Context context, ResultCallback<AppBean<StickerBean>> callback) {
        // Any exception raised while the request chain runs is caught below.
        try {
            // This uses the same endpoint as MessageRemoteSource.loadStickerStatus and sends no
            // parameters.
            HttpClient.builder()
                    .url("driver/sticker/hasPowerApply")//获取车贴信息

                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String str) {
                            // TypeReference keeps the StickerBean payload type when fastjson
                            // parses the response.
                            AppBean<StickerBean> stickerBean = JSON.parseObject(str, new TypeReference<AppBean<StickerBean>>() {
                            });
                            // When parsing yields null, the caller receives no callback.
                            if (stickerBean != null) {
                                callback.onSuccess(stickerBean);
                            }

                        }
                    })

                    .build()
                    .post();
        } catch (Exception e) {
            // The exception is only printed, and the callback is not called.
            e.printStackTrace();
        }
    }

}
