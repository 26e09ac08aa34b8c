/*
 * Extends BaseView with one method that receives a list of credit score records for display.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.CreditScoreRecordBean;

public interface CreditRecordView extends BaseView{
    void showCreditRecords(AppBeans<CreditScoreRecordBean> creditRecords);
}
