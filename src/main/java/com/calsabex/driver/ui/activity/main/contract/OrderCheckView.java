/*
 * Declares view callbacks with two OrderDetail results and one String result; onDetailUpdated and
 * onDetailRefreshed share a type, so only the caller's choice separates them.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface OrderCheckView extends BaseView {
    void onDetailUpdated(AppBean<OrderDetail> appBean);

    void onTextReceived(AppBean<String> appBean);

    void onDetailRefreshed(AppBean<OrderDetail> appBean);
}
