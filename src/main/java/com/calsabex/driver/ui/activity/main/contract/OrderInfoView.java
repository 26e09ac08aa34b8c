/*
 * Declares view callbacks for an order detail, a String payload and a raw AppBean success result.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface OrderInfoView extends BaseView {
    void onDetailLoaded(AppBean<OrderDetail> appBean);

    void onTextReceived(AppBean<String> appBean);

    void onSuccess(AppBean appBean);
}
