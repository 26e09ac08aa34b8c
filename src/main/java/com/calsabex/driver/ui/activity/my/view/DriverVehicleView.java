package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.VehicleListBean;

/**
 * Has the same three method signatures as VehicleEditView, so one presenter result type can serve
 * both views.
 */
public interface DriverVehicleView extends BaseView{
    void showVehicles(AppBeans<VehicleListBean> appBeans);
    void showDriver(AppBean<Driver> appBean);
    /**
     * Uses a raw AppBean, so no payload type is checked at compile time.
     */
    void showVehicleResult(AppBean appBean);
}
