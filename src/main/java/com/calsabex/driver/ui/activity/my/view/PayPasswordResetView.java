/*
 * View contract with two callbacks, so status replies and detail replies reach separate methods.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

public interface PayPasswordResetView extends BaseView {
    void showApplyStatus(AppBean result);
    void showApplyDetail(AppBean result);
}
