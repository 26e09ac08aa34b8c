/*
 * Defines the view contract for two results: driver details in an AppBean, and an upload result
 * carrying a String.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;

public interface DriverInfoView extends BaseView{
    void showDriverInfo(AppBean<Driver> result);
    void showUploadResult(AppBean<String> result);
}
