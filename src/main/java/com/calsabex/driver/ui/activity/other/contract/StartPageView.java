/*
 * View contract that StartPagePresenterImpl calls with the parsed list of start page entries after
 * a successful request.
 */
package com.calsabex.driver.ui.activity.other.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.StartPageEntity;

public interface StartPageView extends BaseView {

    /**
     * 显示启动页
     */
    void showStartPages(AppBeans<StartPageEntity> startPageEntityAppBeans);

}
