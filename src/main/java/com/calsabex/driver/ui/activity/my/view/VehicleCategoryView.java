/*
 * One display callback that takes the vehicle list in AppBeans, rather than AppBean, parameterised
 * by VehicleListBean.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.VehicleListBean;

/** 车辆列表视图接口 */
public interface VehicleCategoryView extends BaseView {
    void showVehicleList(AppBeans<VehicleListBean> result);
}
