/*
 * Declares the single callback through which the vehicle list screen receives vehicles a presenter
 * has loaded.
 */
package com.calsabex.driver.ui.activity.my.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.VehicleBean;

/**
 * The driver's vehicle list (MyCarActivity with MyCarPresenter).
 */
public interface VehicleContract {

    interface IView extends BaseView {
        void showVehicles(AppBeans<VehicleBean> beans);
    }
}
