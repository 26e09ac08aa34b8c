/*
 * Screen callbacks: onDetailUpdated receives an AppBean wrapping an OrderDetail, while onIdle and
 * onHandled receive a raw AppBean with no declared payload.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface CollectExtraShareView extends BaseView {
    void onIdle(AppBean appBean);

    void onDetailUpdated(AppBean<OrderDetail> appBean);

    void onHandled(AppBean appBean);
}
