/*
 * Display callbacks for changing vehicles: the changeable vehicles come as AppBean of
 * VehicleChangeable, and the delete result comes untyped.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleChangeable;

/** 换车视图接口 */
public interface VehicleDetailView extends BaseView {
    void showChangeableVehicles(AppBean<VehicleChangeable> result);
    void showDeleteVehicleResult(AppBean result);
}
