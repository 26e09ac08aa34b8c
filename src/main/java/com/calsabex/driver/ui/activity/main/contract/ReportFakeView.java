package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.ReportFakeBean;

/**
 * Fake-order report screen: the reason list, then the result of the submitted report.
 */
public interface ReportFakeView extends BaseView {
    void showReports(AppBeans<ReportFakeBean> reports);

    void onSubmitResult(AppBean result);
}
