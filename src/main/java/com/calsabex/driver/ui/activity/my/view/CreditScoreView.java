/*
 * Extends BaseView with one method that receives a single wrapped credit score result.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CreditScoreBean;

public interface CreditScoreView extends BaseView{
    void showCreditScore(AppBean<CreditScoreBean> creditScore);
}
