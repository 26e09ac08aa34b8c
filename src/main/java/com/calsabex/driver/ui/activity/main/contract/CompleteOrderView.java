/*
 * Screen callbacks: onDetailLoaded receives the OrderDetail response and onMessage receives a bare
 * String.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface CompleteOrderView extends BaseView {
    void onDetailLoaded(AppBean<OrderDetail> appBean);

    void onMessage(String type);
}
