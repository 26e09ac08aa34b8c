/*
 * Declares the single call that sets an income target from three Strings.
 */
package com.calsabex.driver.ui.activity.my.view;

/**
 * 收入设置（IncomePresenter）
 */
public interface IncomeTargetPresenter {
    void setIncomeTarget(String incomeId, String checkStatus, String price);
}
