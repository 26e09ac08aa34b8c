/*
 * Groups two sticker requests behind StickerQueryApi. queryStickerPage posts a status and a
 * vehicle id to driver/sticker/applyStickerRequest and returns a bare AppBean. queryStickerList
 * posts with no parameters to driver/sticker/hasPowerApply and returns AppBean<StickerBean>. Both
 * report only a non-null parsed success, and every other outcome leaves the callback uncalled.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.StickerQueryApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class StickerService implements StickerQueryApi {
    @Override
    public void queryStickerPage(int status, int vehicleId, ResultCallback<AppBean> callback) {
        try {
            // Names are remapped on the wire: status becomes stickerStatus and vehicleId becomes
            // driverVehicleId.
            HttpClient.builder()
                    .url("driver/sticker/applyStickerRequest")
                    .params("stickerStatus", status)
                    .params("driverVehicleId", vehicleId)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean result = JSON.parseObject(response, new TypeReference<AppBean>() {});
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            // Exceptions while building are printed, and callback is not called.
            e.printStackTrace();
        }
    }

    @Override
    public void queryStickerList(Context context, ResultCallback<AppBean<StickerBean>> callback) {
        try {
            // No parameters are sent here. The caller's context goes to the loader, whereas
            // queryStickerPage takes no context.
            HttpClient.builder()
                    .url("driver/sticker/hasPowerApply")
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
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
