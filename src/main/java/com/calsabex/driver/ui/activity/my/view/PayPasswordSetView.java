package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

/** 提成视图接口 */
public interface PayPasswordSetView extends BaseView {
    /** 显示提成数据 */
    void showCommission(AppBean result);
}
