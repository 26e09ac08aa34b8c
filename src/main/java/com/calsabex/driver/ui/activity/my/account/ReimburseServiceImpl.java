/*
 * Handles fine reimbursement: it submits a claim, lists past claims, and uploads supporting
 * images. The first two calls post through HttpClient and forward only non-null parsed results.
 * Image upload goes through HttpUtil.upLoadFile to the common upload endpoint, and every outcome
 * is forwarded to an UploadCallback. Image uploads come back as an AppBean of String, and
 * submitReimburse takes the images as Strings (finePic, payVoucherPic), so the upload results are
 * likely what is passed there.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.ReimburseEntity;
import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.ReimburseApi;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

import com.calsabex.driver.net.callback.ResultCallback;

public class ReimburseServiceImpl implements ReimburseApi {

    /**
     * Sends six fields, including fineMoney as a double. No Context is taken, so no loader is
     * attached.
     */
    @Override
    public void submitReimburse(int driverVehicleId, String fineTime, double fineMoney, String finePic, String payVoucherPic, ResultCallback<AppBean> callback) {
        try {
            // Only the success handler is wired, so server errors and transport failures never
            // reach the callback.
            HttpClient.builder()
                    .url("driver/sticker/applyReimburse")
                    .params("driverVehicleId", driverVehicleId)
                    .params("fineTime", fineTime)
                    .params("fineMoney", fineMoney)
                    .params("finePic", finePic)
                    .params("payVoucherPic", payVoucherPic)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean appBean = JSON.parseObject(response, new TypeReference<AppBean>() {
                            });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts with no parameters besides the loader Context. The server picks the driver's records
     * itself.
     */
    @Override
    public void fetchReimburseList(Context context, ResultCallback<AppBean<ReimburseEntity>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/sticker/reimburseIndex")
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<ReimburseEntity> appBean = JSON.parseObject(response, new TypeReference<AppBean<ReimburseEntity>>() {
                            });
                            if (appBean != null) {
                                callback.onSuccess(appBean);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole file list is stored under one key, file, next to the numeric type, and HttpUtil
     * receives that map as is.
     */
    @Override
    public void uploadReimburseImages(List<File> file, int type, ResultCallback.UploadCallback<AppBean<String>> callback) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("file",file);
            map.put("type",type);
            // Unlike the audit uploads, no Loading dialog is shown, so the caller handles any
            // progress display.
            HttpUtil.getInstance().upLoadFile(ApiEndpoints.commonUploadUrl, map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String string) {
                    // A successful reply is parsed into an AppBean of String, and a null parse is
                    // not forwarded.
                    AppBean<String> appBean = JSON.parseObject(string, new TypeReference<AppBean<String>>() {
                    });
                    if (appBean != null) {
                        callback.onSuccess(appBean);
                    }
                }

                // Each handler calls its base version before forwarding, so the base class runs
                // first.
                @Override
                public void onCancelled(Callback.CancelledException e) {
                    super.onCancelled(e);
                    callback.cancel();
                }

                // The throwable and flag are not passed on; the caller only learns that an error
                // happened.
                @Override
                public void onError(Throwable throwable, boolean b) {
                    super.onError(throwable, b);
                    callback.onError();
                }

                // onFinished is always forwarded, so the caller can clean up the same way whatever
                // the outcome.
                @Override
                public void onFinished() {
                    super.onFinished();
                    callback.onFinished();
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
