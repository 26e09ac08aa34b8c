/*
 * Display callbacks for registration: a team, a driver summary and a driver detail, where summary
 * and detail both take AppBean of Driver, plus an untyped update result.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.DstcarTeam;

public interface RegisterView extends BaseView{
    void showTeam(AppBean<DstcarTeam> appBean);
    void showDriverSummary(AppBean<Driver> appBean);
    void showDriverDetail(AppBean<Driver> appBean);
    void showUpdateResult(AppBean appBean);
}
