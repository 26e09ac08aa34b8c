/*
 * Display callbacks that each receive an untyped AppBean, one for a withdrawal and one for a bind.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

public interface PhoneChangeView extends BaseView {
    void showWithdrawResult(AppBean result);
    void showBindResult(AppBean result);
}
