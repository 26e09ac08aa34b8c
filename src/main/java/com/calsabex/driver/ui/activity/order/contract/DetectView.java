/*
 * BaseView that receives the loaded detection together with an activity status, and the AppBean
 * returned by the start-work submission.
 */
package com.calsabex.driver.ui.activity.order.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DetectEntity;

public interface DetectView extends BaseView {
    void onDetectionLoaded(int activityStatus, AppBean<DetectEntity> detection);

    void onStartWorkResult(AppBean appBean);
}
