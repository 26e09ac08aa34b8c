/*
 * View contract with one callback that receives an untyped AppBean response.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

/** 实名认证视图接口 */
public interface LoginPasswordResetView extends BaseView {
    void showRealNameResult(AppBean response);
}
