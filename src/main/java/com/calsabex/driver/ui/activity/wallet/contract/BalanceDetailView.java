package com.calsabex.driver.ui.activity.wallet.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BalanceDetailBean;

/**
 * Receives one parsed page of balance entries per load call.
 */
public interface BalanceDetailView extends BaseView {
    void onBalanceDetailsLoaded(AppBeans<BalanceDetailBean> result);
}
