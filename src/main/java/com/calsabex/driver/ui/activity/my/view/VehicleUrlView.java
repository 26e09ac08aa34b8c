/*
 * Extends BaseView with progress show and hide hooks and receivers for a VehicleUrl result and an
 * untyped result.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.VehicleUrl;

public interface VehicleUrlView extends BaseView{
    void showProgress();
    void hideProgress();
    void showVehicleUrl(AppBean<VehicleUrl> info);
    void showWResult(AppBean info);
}
