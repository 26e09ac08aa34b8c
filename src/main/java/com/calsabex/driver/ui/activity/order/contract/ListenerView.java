/*
 * BaseView that receives the loaded DriverListenerSetting and the AppBean returned when listener
 * data is saved.
 */
package com.calsabex.driver.ui.activity.order.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverListenerSetting;

public interface ListenerView extends BaseView {
    void onListenerSettingLoaded(AppBean<DriverListenerSetting> setting);

    void onListenerSaved(AppBean appBean);
}
