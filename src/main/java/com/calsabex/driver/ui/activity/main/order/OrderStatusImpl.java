/*
 * Sends order requests: loading-time text, start time, driver location, file uploads and order
 * detail, most of them shared with OrderProcessImpl. It adds submitRecord, which posts an order's
 * new status together with the driver's phone and position. Replies are parsed into AppBean
 * envelopes, except in fetchText, which hands back the raw string. uploadFiles goes through the
 * HttpUtil singleton and reports cancel, error and finish as well as success. The class has no
 * fields, so each call stands alone. Exceptions raised during a call are printed and not rethrown.
 */
package com.calsabex.driver.ui.activity.main.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;
import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.OrderSubmitApi;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.xutils.common.Callback;

import com.calsabex.driver.net.callback.ResultCallback;

public class OrderStatusImpl implements OrderSubmitApi {
    /**
     * Sends the same request as OrderProcessImpl.fetchText, with the int status going out as
     * opStatus. The unparsed reply string goes straight to the callback.
     */
    @Override
    public void fetchText(Context context, String orderNo, int status,
                          ResultCallback<String> callback) {
        try {
            HttpClient.builder()
                    .loader(context)
                    .url("driver/bizOrder/loadingTimeOp")
                    .params("orderNo", orderNo)
                    .params("opStatus", status)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            callback.onSuccess(response);
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * All five values go into one map passed to params. The status is an int, while the
     * coordinates stay strings exactly as given. The position keys here are driverLat and
     * driverLng, whereas reportLocation uses lat and lng.
     */
    @Override
    public void submitRecord(Context context, String orderNo, int status,
                             String driverTel, String driverLat, String driverLng,
                             final ResultCallback<AppBean> callback) {
        try {

            WeakHashMap<String, Object> map = new WeakHashMap<>();
            map.put("orderNo", orderNo);
            map.put("status", status);
            map.put("driverTel", driverTel);
            map.put("driverLat", driverLat);
            map.put("driverLng", driverLng);
            HttpClient.builder()
                    .url("driver/bizOrder/updateOrderStatus")
                    .params(map)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {

                            // The raw AppBean TypeReference types only the envelope. A null result
                            // is not forwarded.
                            AppBean entity = JSON.parseObject(response, new TypeReference<AppBean>() {
                            });
                            if (entity != null) {
                                callback.onSuccess(entity);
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
     * The path here lacks the poolingCar segment used by OrderProcessImpl.fetchOrderTime, so the
     * two classes ask different endpoints for an order's start time.
     */
    @Override
    public void fetchOrderTime(Context context, String orderNo,
                               final ResultCallback<AppBean<OrderTimeEntity>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/bizOrder/getOrderStartTime")
                    .params("orderNo", orderNo)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<OrderTimeEntity> entity = JSON.parseObject(response, new TypeReference<AppBean<OrderTimeEntity>>() {
                            });
                            if (entity != null) {
                                callback.onSuccess(entity);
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
    public void reportLocation(String driverTel, double longitude,
                               double latitude, final ResultCallback<AppBean> callback) {
        try {
            // Longitude is sent under lng and latitude under lat, both as doubles. Note that the
            // argument order puts longitude first.
            WeakHashMap<String, Object> map = new WeakHashMap<>();
            map.put("driverTel", driverTel);
            map.put("lng", longitude);
            map.put("lat", latitude);
            HttpClient.builder()
                    .url("driver/settings/uploadPos")
                    .params(map)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean entity = JSON.parseObject(response, new TypeReference<AppBean>() {});
                            // Any non-null reply is forwarded whether or not it reports success.
                            // The OrderProcessImpl version also requires isSuccess to be true.
                            if (entity != null) {
                                callback.onSuccess(entity);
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
    public void uploadFiles(List<File> list, String orderNo, final ResultCallback.UploadCallback<AppBean<String>> callback) {
        try {
            // The File list and orderNo are packed into a HashMap for HttpUtil.upLoadFile, aimed
            // at ApiEndpoints.addLoadingPicUrls.
            final HashMap<String, Object> mMaps = new HashMap<>();
            mMaps.put("files", list);
            mMaps.put("orderNo", orderNo);
            HttpUtil.getInstance().upLoadFile(ApiEndpoints.addLoadingPicUrls, mMaps, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    AppBean<String> entity = JSON.parseObject(t, new TypeReference<AppBean<String>>() {});
                    if (entity != null) {
                        callback.onSuccess(entity);
                    }
                }

                // The HttpCallBack base handling runs before the caller is told. The error and
                // finish overrides below follow the same order, and each drops the exception
                // details.
                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    super.onCancelled(cex);
                    callback.onCancelled();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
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
            e.printStackTrace();
        }
    }



    /**
     * Posts orderNo to the preParedRecive endpoint with the Context as loader and forwards a
     * non-null AppBean<OrderDetail>. This is the same request as in OrderProcessImpl.
     */
    @Override
    public void fetchOrderDetail(Context context, String orderNo, final ResultCallback<AppBean<OrderDetail>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/bizOrder/preParedRecive")
                    .params("orderNo", orderNo)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<OrderDetail> entity = JSON.parseObject(response, new TypeReference<AppBean<OrderDetail>>() {
                            });
                            if (entity != null) {
                                callback.onSuccess(entity);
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
