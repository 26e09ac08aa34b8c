/*
 * Runs two multipart uploads of the same shape. fetchVehicleUrl sends the caller's map to
 * ApiEndpoints.addVehicleUrl and decodes AppBean<VehicleUrl>, while uploadVehicleUrl sends it to
 * ApiEndpoints.uploadDriverInfoUrl and decodes a bare AppBean. Each calls Loading.show with a
 * message, and every HttpCallBack handler stops Loading before telling the
 * ResultCallback.UploadCallback. The cancel, error and finish handlers call super first.
 * Exceptions while starting an upload are printed and not reported.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleUrl;
import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.ui.activity.my.view.VehicleUrlApi;
import com.calsabex.driver.widget.Loading;

import com.calsabex.driver.net.callback.ResultCallback;

import java.util.HashMap;

import org.xutils.common.Callback;

public class VehicleUploadService implements VehicleUrlApi {
    @Override
    public void fetchVehicleUrl(Context context, HashMap map, ResultCallback.UploadCallback<AppBean<VehicleUrl>> callback) {
        try {
            Loading.show(context, "上传中");
            // Same endpoint and decoding as VehicleImageUploadService.fetchVehicleUrlDetail,
            // without logging the raw response.
            HttpUtil.getInstance().upLoadFile(ApiEndpoints.addVehicleUrl, map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // Stopped before parsing, so a body that fastjson rejects still leaves the
                    // indicator closed.
                    Loading.stop();
                    AppBean<VehicleUrl> appBean = JSON.parseObject(result, new TypeReference<AppBean<VehicleUrl>>() {
                    });
                    if (appBean != null) {
                        callback.onSuccess(appBean);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    super.onCancelled(cex);
                    Loading.stop();
                    callback.onCancelled();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    Loading.stop();
                    // The Throwable is dropped, so the caller learns only that an error occurred.
                    callback.onError();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    Loading.stop();
                    callback.onFinished();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadVehicleUrl(Context context, HashMap map, ResultCallback.UploadCallback<AppBean> callback) {
        try {
            Loading.show(context, "上传中");
            // The map is sent unchanged, so whatever keys and files the caller put in it decide
            // the request.
            HttpUtil.getInstance().upLoadFile(ApiEndpoints.uploadDriverInfoUrl, map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Loading.stop();
                    AppBean appBean = JSON.parseObject(result, new TypeReference<AppBean>() {
                    });
                    if (appBean != null) {
                        callback.onSuccess(appBean);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    super.onCancelled(cex);
                    Loading.stop();
                    callback.onCancelled();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    Loading.stop();
                    callback.onError();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // Stopping here as well as in the outcome handler means the indicator is
                    // closed whichever handler runs.
                    Loading.stop();
                    callback.onFinished();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
