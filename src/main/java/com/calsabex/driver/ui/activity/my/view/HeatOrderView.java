/*
 * Extends BaseView with one method receiving a single wrapped HeatOrderInfo result.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.HeatOrderInfo;

public interface HeatOrderView extends BaseView{
    void showHeatOrder(AppBean<HeatOrderInfo> info);
}
