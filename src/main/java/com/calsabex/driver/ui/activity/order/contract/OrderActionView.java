/*
 * BaseView for reporting order operations back: onDetailReceived carries an AppBean of
 * OrderDetail, showMessage takes plain text, and every other hook receives a raw AppBean, one hook
 * for each outcome.
 */
package com.calsabex.driver.ui.activity.order.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface OrderActionView extends BaseView {
    void onDetailReceived(AppBean<OrderDetail> res);//详情回调

    void onCompleted(AppBean appBean);

    void onFailed(AppBean appBean);

    void onReset(AppBean appBean);

    void onStarted(AppBean appBean);

    void onCancelled(AppBean appBean);

    void onFinished(AppBean appBean);

    void onPaid(AppBean appBean);

    void onRated(AppBean appBean);

    void onDispatched(AppBean appBean);

    void onArrived(AppBean appBean);

    void showMessage(String msg);

    void onUpdated(AppBean appBean);

    void onRefunded(AppBean appBean);
}
