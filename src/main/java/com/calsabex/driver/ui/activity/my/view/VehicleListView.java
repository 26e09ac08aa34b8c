/*
 * Extends BaseView with one method receiving a list of VehicleBean items.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.VehicleBean;

public interface VehicleListView extends BaseView{
    void showVehicleList(AppBeans<VehicleBean> info);
}
