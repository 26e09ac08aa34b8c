/*
 * Screen callbacks: onTimeLoaded and onDetailLoaded carry typed AppBean payloads, onSubmitted,
 * onSaved and onCancelled receive a raw AppBean, and onMessage receives a plain String.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;

public interface UnloadingView extends BaseView {
    void onSubmitted(AppBean appBean);

    void onTimeLoaded(AppBean<OrderTimeEntity> appBean);

    void onSaved(AppBean appBean);

    void onCancelled(AppBean appBean);

    void onMessage(String type);

    void onDetailLoaded(AppBean<OrderDetail> appBean);
}
