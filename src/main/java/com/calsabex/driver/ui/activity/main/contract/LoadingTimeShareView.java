/*
 * Callbacks driven by LoadingTimeSharePresenter. onRetry fires on upload start, cancel and finish
 * alike. After a submitted reason succeeds, onNotified or onStarted fires, depending on its state
 * code.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;

public interface LoadingTimeShareView extends BaseView {
    void onTimeLoaded(AppBean<OrderTimeEntity> appBean);

    void onStarted(AppBean appBean);

    void onTextLoaded(AppBean<String> appBean);

    void onSuccess(AppBean appBean);

    void onError(String message);

    void onRetry();

    void onDetailLoaded(AppBean<OrderDetail> appBean);

    void onNotified(AppBean appBean);
}
