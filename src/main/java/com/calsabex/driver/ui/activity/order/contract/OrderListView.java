/*
 * BaseView that receives a page of BizOrder results, plus a separate showEmpty hook that takes no
 * arguments.
 */
package com.calsabex.driver.ui.activity.order.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizOrder;

public interface OrderListView  extends BaseView {
    void onOrderListLoaded(AppBeans<BizOrder> res);
    void showEmpty();
}
