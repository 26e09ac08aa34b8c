/*
 * View contract that CreditScorePresenterImpl calls with one parsed page of credit score records
 * after a successful request.
 */
package com.calsabex.driver.ui.activity.other.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.CreditScoreEntity;

public interface CreditScoreView extends BaseView {

    /**
     * 显示信用积分明细
     */
    void showCreditScores(AppBeans<CreditScoreEntity> creditScoreEntityAppBeans);
}
