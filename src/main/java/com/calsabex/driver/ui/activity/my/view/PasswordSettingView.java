/*
 * View contract whose one callback receives the boolean AppBean reply.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

public interface PasswordSettingView extends BaseView {
    void showSwitchResult(AppBean<Boolean> appBean);
}
