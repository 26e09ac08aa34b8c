package com.calsabex.driver.ui.fragment.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizOrder;

/**
 * One tab of the driver's order list (OrderCommFragment).
 */
public interface OrderListView extends BaseView {
    void showOrders(AppBeans<BizOrder> result);
}
