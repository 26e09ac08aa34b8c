/*
 * Declares one submit call and one paged fetch, with results delivered through ResultCallback.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.ReportFakeBean;

import com.calsabex.driver.net.callback.ResultCallback;

public interface ReportFakeApi {
    void submitFakeReport(String orderId, String content, int reason, ResultCallback<AppBean> resultCallback);

    /**
     * reason is a String here but an int in submitFakeReport, and the result is wrapped in
     * AppBeans rather than AppBean.
     */
    void fetchFakeReports(Context context, int currentPage, String reason, ResultCallback<AppBeans<ReportFakeBean>> resultCallback);
}
