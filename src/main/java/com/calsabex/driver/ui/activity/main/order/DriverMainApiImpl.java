/*
 * Sends the driver home screen's requests: position, work start and stop, promise, notices, order
 * pool, banners, driver detail, red packets and a crash file upload. Most go through a fresh
 * HttpClient builder, and the file upload goes through the HttpUtil singleton. Each success
 * handler parses the body with fastjson into an AppBean or AppBeans envelope through an anonymous
 * TypeReference, which keeps the generic element type so nested data is built as the named entity.
 * The class holds no fields. It reads phone, token, user id and coordinates from UserSession, and
 * startWork writes the working flag through SharedPrefUtil.
 */
package com.calsabex.driver.ui.activity.main.order;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.entity.BannerBean;
import com.calsabex.core.entity.PromiseEntity;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.NoticeEntity;
import com.calsabex.driver.entity.OrderPoolEntity;
import com.calsabex.driver.entity.RedPacketBean;
import com.calsabex.driver.entity.SystemNoticeInfo;
import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.OrderPoolApi;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import com.calsabex.driver.util.AppContextHolder;
import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.util.LogUtil2;
import com.calsabex.driver.util.StringUtils;

/**
 * Network implementation of OrderPoolApi: each method sends one request and passes the parsed envelope
 * to the caller's callback. Only fetchOrderPool forwards transport failures and server error
 * codes. Everywhere else those outcomes, and bodies that parse to null, never reach the callback,
 * so callers must not wait on it.
 */
public class DriverMainApiImpl implements OrderPoolApi {

    /**
     * 更新经纬度
     */
    @Override
    public void updateCoordinates(double lat, double lng) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("driverTel", UserSession.getTelephone());
        params.put("lng", lng);
        params.put("lat", lat);
        // With no stored token the request is never built, so calling this before login sends
        // nothing and logs nothing.
        if (!StringUtils.isEmpty(UserSession.getToken())) {
            HttpClient.builder().url("driver/settings/uploadPos").params(params)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The parsed envelope only feeds a log line; this method has no
                            // callback, so a rejected or unparseable reply goes unnoticed by
                            // callers.
                            AppBean driverBean = JSON.parseObject(response, new TypeReference<AppBean>() {
                            });
                            if (driverBean != null && driverBean.isSuccess()) {
                                LogUtil2.info("经纬度提交成功!");
                            }
                        }
                    }).build().post();
        }
    }

    /**
     * The promise choice is posted as "status", and the envelope is forwarded whatever its success
     * flag, so callers must check isSuccess themselves.
     */
    @Override
    public void submitPromise(int type, ResultCallback<AppBean> callback) {
        HttpClient.builder().url("driver/driver/promise").params("status", type)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean appBean = JSON.parseObject(result, new TypeReference<AppBean>() {
                        });
                        if (appBean != null) callback.onSuccess(appBean);
                    }
                }).build().post();
    }

    /**
     * Posts with no parameters and forwards the SystemNoticeInfo envelope whatever its success
     * flag.
     */
    @Override
    public void fetchNotice(ResultCallback<AppBean<SystemNoticeInfo>> callback) {
        HttpClient.builder().url("driver/appMessage/systemMessage").success(new SuccessCallback() {
            @Override
            public void onSuccess(String result) {
                AppBean<SystemNoticeInfo> appBean = JSON.parseObject(result, new TypeReference<AppBean<SystemNoticeInfo>>() {
                });
                if (appBean != null) callback.onSuccess(appBean);
            }
        }).build().post();
    }

    /**
     * Sends the file under the "file" key as an upload to ApiEndpoints.crashUploadUrl through
     * HttpUtil rather than the HttpClient builder. No callback is taken, so the caller learns
     * nothing of the result.
     */
    @Override
    public void uploadFile(File file) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("file", file);
        HttpUtil.getInstance().upLoadFile(ApiEndpoints.crashUploadUrl, params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The raw reply is logged before parsing, so it appears in the log even if
                // fastjson then throws on malformed JSON.
                LogUtil2.info("异常收集：", s);
                AppBean appBean = JSON.parseObject(s, new TypeReference<AppBean>() {
                });
                if (appBean != null && appBean.isSuccess()) {

                }
            }
        });
    }

    /**
     * The city id is sent as "city". The reply is an AppBeans list of NoticeEntity, forwarded
     * whatever its success flag.
     */
    @Override
    public void fetchNotices(String cityId, ResultCallback<AppBeans<NoticeEntity>> callback) {
        HttpClient.builder().url("driver/notice/listNotice").params("city", cityId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBeans<NoticeEntity> appBeans = JSON.parseObject(result, new TypeReference<AppBeans<NoticeEntity>>() {
                        });
                        if (appBeans != null) callback.onSuccess(appBeans);
                    }
                }).build().post();
    }

    /**
     * Unlike every other method here, this one wires all three builder outcomes. A parsed body
     * goes to onSuccess, a transport Throwable to onFailure, and a server code with its message to
     * onError. A list screen can therefore end its refresh on every path except a body that parses
     * to null.
     */
    @Override
    public void fetchOrderPool(String fromLongi, String fromLat, int page, int rows, ResultCallback<AppBeans<OrderPoolEntity>> callback) {
        // pageNum and pageSize are sent exactly as passed, with no adjustment of the page base.
        HttpClient.builder().url("driver/bizOrder/findOrderPool")
                .params("lng", UserSession.getLongitude())
                .params("lat", UserSession.getLatitude())
                .params("pageNum", page)
                .params("pageSize", rows)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBeans<OrderPoolEntity> appBeans = JSON.parseObject(result, new TypeReference<AppBeans<OrderPoolEntity>>() {
                        });
                        if (appBeans != null) callback.onSuccess(appBeans);
                    }
                }).
                failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }
                }).error(new ErrorCodeCallback() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        }).build().post();
    }

    /**
     * The caller's string coordinates and opType are sent as given, not taken from UserSession.
     */
    @Override
    public void startWork(String longitude, String latitude, int type, ResultCallback<AppBean> callback) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("lng", longitude);
        params.put("lat", latitude);
        params.put("opType", type);
        HttpClient.builder().url("driver/settings/startWork").params(params)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean appBean = JSON.parseObject(result, new TypeReference<AppBean>() {
                        });
                        // The working flag is stored before the callback runs, so code in the
                        // callback that reads SharedPrefUtil already sees true. A null parse sets
                        // nothing and calls nothing.
                        if (appBean != null) {
                            if (appBean.isSuccess()) {
                                SharedPrefUtil.setWorking(true);
                                callback.onSuccess(appBean);
                            } else {
                                // A rejected start shows the server message through the blankj
                                // ToastUtils, not the app's own ToastUtils, and skips the
                                // callback, so the caller hears only of success.
                                com.blankj.utilcode.util.ToastUtils.showShort(appBean.getMessage());
                            }
                        }
                    }
                }).build().post();
    }

    /**
     * Only the content list of the AppBeans envelope reaches the callback, so callers never see
     * the success flag or the message.
     */
    @Override
    public void fetchBanners(ResultCallback<List<BannerBean>> callback) {
        HttpClient.builder().url("driver/ad/workPage/start").params("driverTel", UserSession.getTelephone())
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBeans<BannerBean> appBeans = JSON.parseObject(result, new TypeReference<AppBeans<BannerBean>>() {
                        });
                        if (appBeans != null) {
                            if (appBeans.isSuccess()) {
                                callback.onSuccess(appBeans.getContent());
                            } else {
                                // A rejected request toasts the server message against the
                                // application context from AppContextHolder and does not call the
                                // callback.
                                ToastUtils.showToast(AppContextHolder.getContext(), appBeans.getMessage());
                            }
                        }
                    }
                }).build().post();
    }

    /**
     * Posts the phone to settings/stopWork and passes the envelope on whatever its success flag.
     * Unlike startWork it leaves the stored working flag untouched.
     */
    @Override
    public void stopWork(ResultCallback<AppBean> callback) {
        HttpClient.builder().url("driver/settings/stopWork").params("driverTel", UserSession.getTelephone())
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean appBean = JSON.parseObject(result, new TypeReference<AppBean>() {
                        });
                        if (appBean != null) {
                            callback.onSuccess(appBean);
                        }
                    }
                }).build().post();
    }

    /**
     * Posts with no parameters and forwards the PromiseEntity envelope whatever its success flag.
     */
    @Override
    public void fetchPromise(ResultCallback<AppBean<PromiseEntity>> callback) {
        HttpClient.builder().url("/driver/driver/isAlreadyPromise")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean<PromiseEntity> appBean = JSON.parseObject(result, new TypeReference<AppBean<PromiseEntity>>() {
                        });
                        if (appBean != null) callback.onSuccess(appBean);
                    }
                }).build().post();
    }

    /**
     * The only GET in this class. The UserSession user id becomes the last path segment instead of
     * a request parameter.
     */
    @Override
    public void fetchDriverDetail(ResultCallback<AppBean<DriverInfo>> callback) {
        HttpClient.builder().url("driver/driverCenter/info/" + UserSession.getUserId())
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean<DriverInfo> appBean = JSON.parseObject(result, new TypeReference<AppBean<DriverInfo>>() {
                        });
                        if (appBean != null) callback.onSuccess(appBean);
                    }
                }).build().get();
    }

    /**
     * Posts with no parameters and forwards the RedPacketBean envelope whatever its success flag.
     */
    @Override
    public void fetchRedPacket(ResultCallback<AppBean<RedPacketBean>> callback) {
        HttpClient.builder().url("driver/biz/driverLotteryList")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean<RedPacketBean> appBean = JSON.parseObject(result, new TypeReference<AppBean<RedPacketBean>>() {
                        });
                        if (appBean != null) callback.onSuccess(appBean);
                    }
                }).build().post();
    }
}
