/*
 * View contract whose single callback receives an untyped AppBean result.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

public interface PayPasswordChangeView extends BaseView{
    void showOrderResult(AppBean orderResult);
}
