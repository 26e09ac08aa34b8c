/*
 * Declares one call that fetches a page of credit score records, chosen by page number, and hands
 * the list to a callback.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.CreditScoreRecordBean;

import com.calsabex.driver.net.callback.ResultCallback;

public interface CreditRecordApi {
    void fetchCreditRecords(Context context, int pageNum, ResultCallback<AppBeans<CreditScoreRecordBean>> callback);
}
