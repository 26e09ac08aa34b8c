/*
 * Defines the view contract for specifications, delivered in the AppBeans wrapper rather than the
 * AppBean used by the other views here.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.SpecificationBean;

/** 规格视图接口 */
public interface SpecificationView extends BaseView {
    void showSpecifications(AppBeans<SpecificationBean> result);
}
