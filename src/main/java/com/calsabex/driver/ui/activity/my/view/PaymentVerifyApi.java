package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;

/** 支付验证 API */
public interface PaymentVerifyApi {
    /** 验证支付密码 */
    void verifyPayment(Context context, int userId, int payId, String paymentPass,ResultCallback<AppBean<Boolean>> callback);
}
