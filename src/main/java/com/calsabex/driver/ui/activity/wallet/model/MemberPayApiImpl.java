package com.calsabex.driver.ui.activity.wallet.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverMemberCenterBean;
import com.calsabex.driver.entity.MemberBalance;
import com.calsabex.driver.entity.WXPay;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.wallet.contract.MemberPayApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * The pay calls and requestPaymentCode have no try block, so their exceptions reach the caller.
 * The two methods that take a Context catch exceptions and drop them without any log.
 */
public class MemberPayApiImpl implements MemberPayApi {
    @Override
    public void payMemberByAlipay(int memberPriceId, final ResultCallback<AppBean<String>> callback) {
        // POST with memberPriceId only. The String payload is forwarded without being inspected.
        HttpClient.builder().url("pay/aliAppPayMember/pay")
                .params("memberPriceId", memberPriceId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<String> result = JSON.parseObject(response, new TypeReference<AppBean<String>>() {
                        });
                        // A null parse result skips the callback, so the caller gets no answer.
                        if (result != null) {
                            callback.onSuccess(result);
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    public void payMemberByBalance(int memberPriceId, String code, final ResultCallback<AppBean> callback) {
        // The code argument is sent under the parameter name code.
        HttpClient.builder().url("pay/balanceAppPayMember/pay")
                .params("memberPriceId", memberPriceId)
                .params("code", code)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed with a MemberBalance payload, then passed on as a
                        // raw AppBean.
                        AppBean<MemberBalance> result = JSON.parseObject(response, new TypeReference<AppBean<MemberBalance>>() {
                        });
                        if (result != null) {
                            callback.onSuccess(result);
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    public void getMemberBalance(Context context, double price, final ResultCallback<AppBean<MemberBalance>> callback) {
        // An exception while building or posting is caught and dropped, with no log and no
        // callback.
        try {
            // The price is sent under the name price, as the double it was given.
            HttpClient.builder().url("driver/member/getBalance")
                    .params("price", price)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<MemberBalance> result = JSON.parseObject(response, new TypeReference<AppBean<MemberBalance>>() {
                            });
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
        }
    }

    @Override
    public void loadMemberInfo(Context context, final ResultCallback<AppBeans<DriverMemberCenterBean>> callback) {
        // An exception here is caught and dropped, with no log and no callback. The POST carries
        // no parameters.
        try {
            HttpClient.builder().url("driver/member/info")
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBeans<DriverMemberCenterBean> result = JSON.parseObject(response, new TypeReference<AppBeans<DriverMemberCenterBean>>() {
                            });
                            if (result != null) {
                                callback.onSuccess(result);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
        }
    }

    @Override
    public void requestPaymentCode(final ResultCallback<AppBean> callback) {
        // No parameters and no context. The response is read with a MemberBalance payload type.
        HttpClient.builder().url("driver/sms/payMsgCode")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<MemberBalance> result = JSON.parseObject(response, new TypeReference<AppBean<MemberBalance>>() {
                        });
                        if (result != null) {
                            callback.onSuccess(result);
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    public void payMemberByWechat(int memberPriceId, final ResultCallback<AppBean<WXPay>> callback) {
        // The WXPay payload is parsed here and forwarded whole. A null result gets no callback.
        HttpClient.builder().url("pay/wxAppPayMember/pay")
                .params("memberPriceId", memberPriceId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<WXPay> result = JSON.parseObject(response, new TypeReference<AppBean<WXPay>>() {
                        });
                        if (result != null) {
                            callback.onSuccess(result);
                        }
                    }
                })
                .build()
                .post();
    }
}
