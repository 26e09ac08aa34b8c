/*
 * BaseView that receives a loaded AppBeans of ActivitBean through showActivities.
 */
package com.calsabex.driver.ui.activity.order.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.ActivitBean;
import com.calsabex.driver.entity.AppBeans;

public interface ActivityView extends BaseView {
    void showActivities(AppBeans<ActivitBean> res);// 载入活动
}
