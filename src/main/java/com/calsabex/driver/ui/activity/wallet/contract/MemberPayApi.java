package com.calsabex.driver.ui.activity.wallet.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverMemberCenterBean;
import com.calsabex.driver.entity.MemberBalance;
import com.calsabex.driver.entity.WXPay;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Three pay routes share a memberPriceId. Only the balance route also needs the code from
 * requestPaymentCode.
 */
public interface MemberPayApi {
    void payMemberByAlipay(int memberPriceId, ResultCallback<AppBean<String>> callback);
    /**
     * The implementation sends driverMsgCode under the parameter name code.
     */
    void payMemberByBalance(int memberPriceId, String driverMsgCode, ResultCallback<AppBean> callback);
    /**
     * The implementation sends amount under the parameter name price.
     */
    void getMemberBalance(Context context, double amount, ResultCallback<AppBean<MemberBalance>> callback);
    void loadMemberInfo(Context context, ResultCallback<AppBeans<DriverMemberCenterBean>> callback);
    void requestPaymentCode(ResultCallback<AppBean> callback);
    void payMemberByWechat(int memberPriceId, ResultCallback<AppBean<WXPay>> callback);
}
