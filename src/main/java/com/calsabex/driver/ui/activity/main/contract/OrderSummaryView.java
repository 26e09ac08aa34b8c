/*
 * Declares a single view callback that receives an order detail wrapped in an AppBean.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface OrderSummaryView extends BaseView {
    void onDetailLoaded(AppBean<OrderDetail> appBean);
}
