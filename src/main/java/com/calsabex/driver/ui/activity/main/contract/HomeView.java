/*
 * Declares view callbacks whose payload types match the three DriverApi results (rank, driver info
 * and notice), each as an AppBean.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.DriverRankInfo;
import com.calsabex.driver.entity.SystemNoticeInfo;

public interface HomeView extends BaseView {
    void onRankLoaded(AppBean<DriverRankInfo> appBean);

    void onDriverLoaded(AppBean<DriverInfo> appBean);

    void onNoticeLoaded(AppBean<SystemNoticeInfo> appBean);
}
