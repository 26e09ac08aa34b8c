/*
 * Runs the sticker flow for a driver. fetchStickerStatus posts a status and vehicle id to
 * driver/sticker/applyStickerRequest, fetchStickerDetail posts to driver/sticker/hasPowerApply,
 * and updateSticker submits left and right picture URLs to driver/sticker/stickerSubmitAudit.
 * These three use HttpClient.builder() with a success handler only. uploadStickerImages instead
 * goes through HttpUtil.upLoadFile, with an HttpCallBack that forwards success, cancel, error and
 * finish to a ResultCallback.UploadCallback. The URLs given to updateSticker are whatever the
 * caller supplies, and nothing here takes them from an upload result.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.StickerUploadApi;

import com.calsabex.driver.net.callback.ResultCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

public class StickerUploadService implements StickerUploadApi {
    @Override
    public void fetchStickerStatus(int status, int vehicleId, ResultCallback<AppBean> callback) {
        try {
            // Same request as StickerService.queryStickerPage: status is sent as stickerStatus and
            // vehicleId as driverVehicleId.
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
            e.printStackTrace();
        }
    }

    @Override
    public void updateSticker(int vehicleId, String leftUrl, String rightUrl, ResultCallback<AppBean> callback) {
        try {
            // leftUrl and rightUrl go out as stickerLeftPicUrl and stickerRightPicUrl, and neither
            // is checked for null or emptiness here.
            HttpClient.builder()
                    .url("driver/sticker/stickerSubmitAudit")
                    .params("driverVehicleId", vehicleId)
                    .params("stickerLeftPicUrl", leftUrl)
                    .params("stickerRightPicUrl", rightUrl)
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
            e.printStackTrace();
        }
    }

    @Override
    public void fetchStickerDetail(Context context, ResultCallback<AppBean<StickerBean>> callback) {
        try {
            // Identical to StickerPermissionService.fetchStickers: no parameters, and the context
            // is used as loader.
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

    @Override
    public void uploadStickerImages(List<File> files, int type, ResultCallback.UploadCallback<AppBean<String>> callback) {
        try {
            // The whole List<File> is stored under the single key file, so upLoadFile gets the
            // list itself, not one entry per file.
            HashMap<String, Object> params = new HashMap<>();
            params.put("file", files);
            params.put("type", type);
            HttpUtil.getInstance().upLoadFile(ApiEndpoints.commonUploadUrl, params, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // The upload reply is decoded as AppBean<String>, and a null result skips
                    // onSuccess.
                    AppBean<String> appBean = JSON.parseObject(result, new TypeReference<AppBean<String>>() {});
                    if (appBean != null) {
                        callback.onSuccess(appBean);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // The cancel, error and finish overrides call super before telling the caller,
                    // while onSuccess does not call super. The cancel exception itself is not
                    // passed on.
                    super.onCancelled(cex);
                    callback.onCancelled();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The Throwable and the isOnCallback flag are dropped, so the caller learns
                    // only that an error happened.
                    super.onError(ex, isOnCallback);
                    callback.onError();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    callback.onFinished();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while the map is filled or the upload is started are caught
            // here, and they are printed without notifying callback.
            e.printStackTrace();
        }
    }
}
