/*
 * Uploads an order's receipt pictures and posts the driver position. uploadFiles goes through the
 * HttpUtil upload singleton and maps its HttpCallBack hooks onto the caller's UploadCallback:
 * success, cancel, error and finished. pushLocation repeats the uploadPos request used by the
 * other order APIs. Exceptions while building either request are printed and swallowed.
 */
package com.calsabex.driver.ui.activity.main.order;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.UploadApi;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.xutils.common.Callback;

import com.calsabex.driver.net.callback.ResultCallback;

public class OrderUploadApiImpl implements UploadApi {

    /**
     * Sends the same request and handling as OrderStatusApiImpl.pushLocation: the envelope goes to
     * the callback whatever its success flag.
     */
    @Override
    public void pushLocation(String telephone, double lon, double lat, ResultCallback<AppBean> callback) {
        try {
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("driverTel", telephone);
            params.put("lng", lon);
            params.put("lat", lat);
            HttpClient.builder().url("driver/settings/uploadPos").params(params)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean driverBean = JSON.parseObject(response, new TypeReference<AppBean>() { });
                            if (driverBean != null) callback.onSuccess(driverBean);
                        }
                    }).build().post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadFiles(List<File> files, String orderNo, ResultCallback.UploadCallback<AppBean<String>> result) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            // The whole list goes under a single "files" key next to the order number, and
            // HttpUtil.upLoadFile decides how it is sent.
            params.put("files", files);
            params.put("orderNo", orderNo);
            HttpUtil.getInstance().upLoadFile(ApiEndpoints.addReceiptPicUrls, params, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    AppBean<String> appBean = JSON.parseObject(s, new TypeReference<AppBean<String>>() { });
                    // A body that parses to null is dropped without a call to result. Screens
                    // should therefore release their waiting state in onFinished rather than
                    // onSuccess.
                    if (appBean != null)
                        result.onSuccess(appBean);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // super runs first so HttpCallBack's own handling completes before the caller
                    // is told of the cancel.
                    super.onCancelled(cex);
                    result.onCancelled();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    // The Throwable and isOnCallback are not passed on, because the caller's
                    // onError takes no arguments, so it learns only that the upload failed.
                    result.onError();
                }

                @Override
                public void onFinished() {
                    // super runs first, then the caller's onFinished, which is where per-upload UI
                    // should be reset.
                    super.onFinished();
                    result.onFinished();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
