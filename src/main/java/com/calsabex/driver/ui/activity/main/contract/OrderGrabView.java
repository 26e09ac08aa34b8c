/*
 * Screen callbacks: onOrderDetailReceived gets an AppBean holding an OrderDetail, and
 * onRequestDone gets a raw AppBean.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface OrderGrabView extends BaseView {
    void onRequestDone(AppBean appBean);

    void onOrderDetailReceived(AppBean<OrderDetail> appBean);
}
