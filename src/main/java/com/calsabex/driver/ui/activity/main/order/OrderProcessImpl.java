/*
 * Covers the steps of handling an order: loading-time text, an order's start time, an operation
 * code sent with the driver's position, the driver's location, file uploads and order detail. Most
 * methods use the HttpClient builder and parse the reply into an AppBean. fetchText is the
 * exception: it forwards the raw reply string without parsing. uploadFiles uses the HttpUtil
 * singleton instead and relays cancel, error and finish events as well as success. Nothing is
 * stored between calls. Every method prints and swallows any exception raised while it runs, so
 * that failure never reaches the callback.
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
import com.calsabex.driver.ui.activity.main.contract.LoadingTimeShareApi;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.xutils.common.Callback;

import com.calsabex.driver.net.callback.ResultCallback;

public class OrderProcessImpl implements LoadingTimeShareApi {
    /**
     * The reply goes to the callback as the raw string, with no parsing and no null check, so the
     * caller must decode it. opStatus is sent unchanged under its own name.
     */
    @Override
    public void fetchText(Context context, String orderNo,
                          int opStatus, ResultCallback<String> callback) {
        try {
            HttpClient.builder()
                    .loader(context)
                    .url("driver/bizOrder/loadingTimeOp")
                    .params("orderNo", orderNo)
                    .params("opStatus", opStatus)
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
     * The path here includes the poolingCar segment. OrderStatusImpl.fetchOrderTime uses
     * driver/bizOrder/getOrderStartTime without that segment.
     */
    @Override
    public void fetchOrderTime(Context context, String orderNo, final ResultCallback<AppBean<OrderTimeEntity>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/bizOrder/poolingCar/getOrderStartTime")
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

    /**
     * The fastCode argument is sent under the name opNo. The coordinates are sent as strings
     * exactly as given, so their format is up to the caller.
     */
    @Override
    public void submitReason(Context context, String orderNo, String fastCode,
                             String currentLat, String currentLng, final ResultCallback<AppBean> callback) {
        try {
            HttpClient.builder()
                    .url("driver/bizOrder/poolingCar/process")
                    .params("orderNo", orderNo)
                    .params("opNo", fastCode)
                    .params("driverLat", currentLat)
                    .params("driverLng", currentLng)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The TypeReference names a raw AppBean, so only the envelope is typed
                            // and no payload type is declared.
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

    @Override
    public void reportLocation(String driverTel, double longitude,
                               double latitude, final ResultCallback<AppBean> callback) {
        try {
            // The parameters are gathered in a map and passed to params in one call. Longitude
            // goes out under lng and latitude under lat, both as doubles. Note that the argument
            // order is longitude first, then latitude.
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
                            // A reply is forwarded only when it is non-null and its isSuccess
                            // returns true. The OrderStatusImpl version forwards any non-null
                            // reply.
                            if (entity != null && entity.isSuccess()) {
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
            // The File list is stored under files with orderNo beside it. The map is handed to
            // HttpUtil.upLoadFile together with ApiEndpoints.addLoadingPicUrls rather than going
            // through the HttpClient builder.
            final HashMap<String, Object> mMaps = new HashMap<>();
            mMaps.put("files", list);
            mMaps.put("orderNo", orderNo);
            // Each HttpCallBack event maps onto one UploadCallback method. Success is parsed into
            // AppBean<String> and dropped if null. Cancel, error and finish are forwarded without
            // their exception or flag. Unlike the OrderStatusImpl version, these overrides do not
            // call the HttpCallBack super methods.
            HttpUtil.getInstance().upLoadFile(ApiEndpoints.addLoadingPicUrls, mMaps, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    AppBean<String> entity = JSON.parseObject(t, new TypeReference<AppBean<String>>() {
                    });
                    if (entity != null) {
                        callback.onSuccess(entity);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    callback.onCancelled();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The Throwable and the isOnCallback flag are not passed on, so the caller
                    // learns only that an error happened.
                    callback.onError();
                }

                @Override
                public void onFinished() {
                    callback.onFinished();
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Posts orderNo to the preParedRecive endpoint with the Context as loader and parses the reply
     * as AppBean<OrderDetail>. The request matches OrderStatusImpl.fetchOrderDetail.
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
