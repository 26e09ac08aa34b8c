/*
 * Declares one call that takes an integer type and returns a single wrapped credit score through a
 * callback.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CreditScoreBean;

import com.calsabex.driver.net.callback.ResultCallback;

public interface CreditScoreApi {
    void fetchCreditScore(int type, ResultCallback<AppBean<CreditScoreBean>> callback);
}
