package com.calsabex.driver.ui.activity.order.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

/**
 * One callback per order event, each given the raw AppBean. Only onDetailUpdated carries a typed
 * OrderDetail.
 */
public interface OrderEventView extends BaseView {
    void onOrderAccepted(AppBean appBean);
    void onOrderConfirmed(AppBean appBean);
    void onOrderSubmitted(AppBean appBean);
    void onOrderChanged(AppBean appBean);
    void onOrderClosed(AppBean appBean);
    void onOrderTransferred(AppBean appBean);
    void onOrderUploaded(AppBean appBean);
    void onOrderRejected(AppBean appBean);

    void onDetailUpdated(AppBean<OrderDetail> detail);
}
