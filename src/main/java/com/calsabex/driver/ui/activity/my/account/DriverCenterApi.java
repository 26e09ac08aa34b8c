/*
 * Implements the driver-centre calls behind PersonCenterApi, each of which builds one HttpClient
 * request, parses the response text with fastjson into an AppBean of the expected data type and
 * calls onSuccess only when that result is non-null. The one exception is the raw-text fetch,
 * which hands the body on unparsed. No state is kept between calls. The driver-centre info URL
 * reads the current user id from UserSession at the moment of the call.
 */
package com.calsabex.driver.ui.activity.my.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AccountCloseDetail;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DstcarTeam;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.view.PersonCenterApi;

import com.calsabex.driver.net.callback.ResultCallback;

public class DriverCenterApi implements PersonCenterApi {
    /**
     * Reports a team click: from is fixed at 2, fromItem carries i as given, and the userId
     * argument travels in the explain field. The reply is parsed into an untyped AppBean.
     */
    @Override
    public void reportDstcarTeamClick(Context context, int i, int userId, ResultCallback<AppBean> resultCallback) {
        HttpClient.builder()
                .url("driver/common/team/dst/click")
                .params("from", 2)
                .params("fromItem", i)
                .params("explain",userId)
                .loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean appBean = JSON.parseObject(result, new TypeReference<AppBean>() {
                        });
                        if (appBean != null) {
                            resultCallback.onSuccess(appBean);
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * 查询是否有贴纸申请权限
     * @param context
     * @param resultCallback
     */
    @Override
    public void fetchStickerForClose(Context context, ResultCallback<AppBean<StickerBean>> resultCallback) {
        // Endpoint and parsing match PowerApplyChecker.fetchStickerInfo. An exception while
        // building or sending the request is printed and swallowed, which leaves the callback
        // uncalled.
        try {
            HttpClient.builder()
                    .url("driver/sticker/hasPowerApply")
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
                            AppBean<StickerBean> appBean = JSON.parseObject(result, new TypeReference<AppBean<StickerBean>>() {
                            });
                            if (appBean != null) {
                                resultCallback.onSuccess(appBean);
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
     * 获取司机中心信息的原始返回内容
     * @param context
     * @param resultCallback
     */
    @Override
    public void fetchCloseText(Context context, ResultCallback<String> resultCallback) {
        try {
            // The user id is appended to the path when the call is made, so the URL reflects
            // whatever id UserSession holds at that moment. DriverInfoLoader.fetchDriverInfoDetail
            // requests the same GET URL but parses the reply.
            HttpClient.builder()
                    .url("driver/driverCenter/info/" + UserSession.getUserId())
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // No parsing happens here; any non-null body is passed through
                            // unchanged as text for the caller to interpret.
                            if (result != null) {
                                resultCallback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .get();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询车队
     *
     * @param context
     * @param resultCallback
     */
    @Override
    public void fetchTeamForClose(Context context, ResultCallback<AppBean<DstcarTeam>> resultCallback) {
        // Unlike the two methods above, this call has no try/catch, so an exception while building
        // or posting reaches the caller.
        HttpClient.builder()
                .url("driver/driverCenter/dstcarTeam")
                .loader(context)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean<DstcarTeam> appBean = JSON.parseObject(result, new TypeReference<AppBean<DstcarTeam>>() {
                        });
                        if (appBean != null) {
                            resultCallback.onSuccess(appBean);
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * No loader is attached here, so context goes unused. The response is parsed into an AppBean
     * of AccountCloseDetail.
     */
    @Override
    public void fetchAccountCloseDetail(Context context, ResultCallback<AppBean<AccountCloseDetail>> resultCallback) {
        HttpClient.builder()
                .url("driver/driver/titleDetail")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        AppBean<AccountCloseDetail> appBean = JSON.parseObject(result, new TypeReference<AppBean<AccountCloseDetail>>() {
                        });
                        if (appBean != null) {
                            resultCallback.onSuccess(appBean);
                        }
                    }
                })
                .build()
                .post();
    }
}
