/*
 * BaseView whose eight hooks ending in Result each receive a raw AppBean, while onDetailUpdated
 * alone receives a typed AppBean of OrderDetail.
 */
package com.calsabex.driver.ui.activity.order.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface OrderEventView extends BaseView {
    void onCallShipperResult(AppBean appBean);
    void onNavigationResult(AppBean appBean);
    void onStatusResult(AppBean appBean);
    void onConfirmOrderResult(AppBean appBean);
    void onLoadingTimeResult(AppBean appBean);
    void onRouteNavigationResult(AppBean appBean);
    void onStatusUpdateResult(AppBean appBean);
    void onUnloadArrivalResult(AppBean appBean);

    void onDetailUpdated(AppBean<OrderDetail> detail);
}
