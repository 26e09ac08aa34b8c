/*
 * Contract for fetching one page of credit score records for an account token and delivering the
 * parsed page through a ResultCallback instead of a return value.
 */
package com.calsabex.driver.ui.activity.other.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.CreditScoreEntity;

import com.calsabex.driver.net.callback.ResultCallback;

public interface CreditScoreSource {
    /**
              * 信用积分明细
             */
    void loadCreditScores(Context context,String token,int currentPage, int currentSize,ResultCallback<AppBeans<CreditScoreEntity>> callback);
}
