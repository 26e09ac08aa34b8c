/*
 * Declares view callbacks for a raw AppBean completion, a refreshed OrderDetail and a String
 * payload.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface OrderListView extends BaseView {
    void onDone(AppBean appBean);

    void onDetailRefreshed(AppBean<OrderDetail> appBean);

    void onTextReceived(AppBean<String> appBean);
}
