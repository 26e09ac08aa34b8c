/*
 * Callbacks driven by ConfirmOrderSharePresenter: onDetailLoaded after the detail fetch, onMessage
 * with fetchBargain's String, onSuccess after the location push and onHandled after submitTrip.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface ConfirmOrderShareView extends BaseView {
    void onDetailLoaded(AppBean<OrderDetail> appBean);

    void onMessage(String str);

    void onSuccess(AppBean appBean);

    void onHandled(AppBean appBean);
}
