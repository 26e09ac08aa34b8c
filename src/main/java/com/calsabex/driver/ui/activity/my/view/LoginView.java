/*
 * View contract that receives either a Driver reply or a plain message string.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;

public interface LoginView extends BaseView{
    void showDriverInfo(AppBean<Driver> infoBean);
    void showMessage(String message);
}
