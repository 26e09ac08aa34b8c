package com.calsabex.driver.ui.activity.my.view;

/**
 * 收入设置（IncomePresenter）
 */
public interface InvoiceView {
    void updateBankInfo(String incomeId, String checkStatus, String price);
}
