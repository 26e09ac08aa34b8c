/*
 * Uploads the caller's HashMap to ApiEndpoints.addVehicleUrl through HttpUtil.upLoadFile and
 * decodes the reply as AppBean<VehicleUrl>. Loading.show is called with a message before the
 * upload. Every handler calls Loading.stop before telling the ResultCallback.UploadCallback, and
 * all handlers except onSuccess call super first.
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
import com.calsabex.driver.ui.activity.my.view.VehicleUrlQueryApi;
import com.calsabex.driver.widget.Loading;

import com.calsabex.driver.net.callback.ResultCallback;

import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class VehicleImageUploadService implements VehicleUrlQueryApi {
    @Override
    public void fetchVehicleUrlDetail(Context context, HashMap map, ResultCallback.UploadCallback<AppBean<VehicleUrl>> callback) {
        try {
            Loading.show(context, "上传中");
            HttpUtil.getInstance().upLoadFile(ApiEndpoints.addVehicleUrl, map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // The raw response is logged before parsing, so it appears in the log even
                    // when parseObject throws.
                    LogUtil.i(result);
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
                    callback.onError();
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // Loading.stop runs here as well as in the outcome handler, so the indicator
                    // is stopped whichever of them is reached.
                    Loading.stop();
                    callback.onFinished();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
