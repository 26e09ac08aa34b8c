/*
 * Screen callbacks: onOrderUpdated receives an AppBean holding an OrderDetail, while onFinished
 * and onCancelled receive a raw AppBean with no declared payload type.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface CollectExtraView extends BaseView {
    void onOrderUpdated(AppBean<OrderDetail> appBean);

    void onFinished(AppBean appBean);

    void onCancelled(AppBean appBean);
}
