/*
 * View contract whose single callback receives a boolean AppBean reply.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

/**
 * 标志 视图接口
 */
public interface PayPasswordCheckView extends BaseView {

    void showFlag(AppBean<Boolean> rep);
}
