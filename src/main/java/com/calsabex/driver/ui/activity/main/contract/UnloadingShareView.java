/*
 * Screen callbacks: onTimeUpdated and onDetailUpdated carry typed AppBean payloads, onCompleted
 * and onSaved a raw AppBean, and onMessage a plain String.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;

public interface UnloadingShareView extends BaseView {
    void onCompleted(AppBean appBean);

    void onMessage(String type);

    void onTimeUpdated(AppBean<OrderTimeEntity> appBean);

    void onSaved(AppBean appBean);

    void onDetailUpdated(AppBean<OrderDetail> appBean);
}
