/*
 * Callbacks driven by ConfirmOrderPresenter: onDetailLoaded after the detail fetch, onOpened after
 * submitReport and onDone after the location push.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface ConfirmOrderView extends BaseView {
    void onDetailLoaded(AppBean<OrderDetail> appBean);

    void onOpened(AppBean appBean);

    void onDone(AppBean appBean);
}
