package com.calsabex.driver.ui.activity.wallet.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverMemberCenterBean;
import com.calsabex.driver.entity.MemberBalance;
import com.calsabex.driver.entity.WXPay;

/**
 * Each callback pairs with one MemberPayApi call, for example onWechatPayLoaded with
 * payMemberByWechat, and receives its parsed response.
 */
public interface MemberView extends BaseView {
    void onAlipayPayLoaded(AppBean<String> result);

    void onPayCodeResult(AppBean result);

    void onMemberBalanceLoaded(AppBean<MemberBalance> result);

    void onMemberInfoLoaded(AppBeans<DriverMemberCenterBean> result);
    void onBalancePayResult(AppBean result);
    void onWechatPayLoaded(AppBean<WXPay> result);
}
