/*
 * Posts to driver/sticker/hasPowerApply with no parameters, using the context as loader, and
 * returns the decoded AppBean<StickerBean> to the callback when it is non-null. Error codes and
 * failures have no handler, and exceptions while building are only printed, so in those cases the
 * callback is never called.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.StickerApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class StickerPermissionService implements StickerApi {
    @Override
    public void fetchStickers(Context context, ResultCallback<AppBean<StickerBean>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/sticker/hasPowerApply")
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // StickerService.queryStickerList and
                            // StickerUploadService.fetchStickerDetail make the same request with
                            // the same decoding, so a change to this response type has to be made
                            // in all three.
                            AppBean<StickerBean> result = JSON.parseObject(response, new TypeReference<AppBean<StickerBean>>() {});
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
