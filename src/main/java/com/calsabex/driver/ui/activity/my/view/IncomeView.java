/*
 * Extends BaseView with two receivers: a list of income statistics and an untyped AppBean result.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.IncomeStatisticsEntity;

public interface IncomeView extends BaseView{
    void showIncome(AppBeans<IncomeStatisticsEntity> incomeList);
    void showIncomeResult(AppBean incomeList);
}
