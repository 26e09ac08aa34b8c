/*
 * Extends BaseView with two receivers, one for DriverInfo and one for PersonDto, matching the two
 * DriverProfileQueryApi results.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverInfo;
import com.calsabex.driver.entity.PersonDto;

public interface PersonDriverView extends BaseView{
    void showDriverDetail(AppBean<DriverInfo> appBean);
    void showPersonDetail(AppBean<PersonDto> appBean);
}
