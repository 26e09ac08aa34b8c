/*
 * View contract with a single callback that takes an untyped AppBean reply.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

/** 订单视图接口 */
public interface FeedbackView extends BaseView {

    void showFeedbackResult(AppBean result);
}
