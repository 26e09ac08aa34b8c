package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

/** 热力图视图接口 */
public interface LoginPasswordChangeView extends BaseView {
    /** 显示热力图数据 */
    void showHeatResult(AppBean result);
}
