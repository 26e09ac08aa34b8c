/*
 * Eight screen callbacks: onTimeLoaded, onDetailLoaded and onTextLoaded carry typed AppBean
 * payloads. onLoaded, onStateChanged and onFinished carry a raw AppBean, onReload takes nothing
 * and onMessage takes a plain String.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.entity.OrderTimeEntity;

public interface LoadingTimeView extends BaseView {
    void onLoaded(AppBean appBean);

    void onReload();

    void onTextLoaded(AppBean<String> appBean);

    void onMessage(String success);

    void onTimeLoaded(AppBean<OrderTimeEntity> appBean);

    void onDetailLoaded(AppBean<OrderDetail> appBean);

    void onStateChanged(AppBean appBean);

    void onFinished(AppBean appBean);
}
