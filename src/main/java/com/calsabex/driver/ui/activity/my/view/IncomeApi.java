/*
 * Declares a call that fetches income statistics for a range string, and a call that sets an
 * income target; amount, type and account id all travel as strings.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.IncomeStatisticsEntity;

import com.calsabex.driver.net.callback.ResultCallback;

public interface IncomeApi {
    void fetchIncomeStatistics(Context context, String range, ResultCallback<AppBeans<IncomeStatisticsEntity>> callback);
    void setIncomeTarget(Context context, String amount, String type, String accountId, ResultCallback<AppBean> callback);
}
