/*
 * Contract for loading an AppBean of DetectEntity and for submitting start-work with two strings
 * and a status, both answering through ResultCallback.
 */
package com.calsabex.driver.ui.activity.order.contract;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DetectEntity;

public interface DetectRepository {
    void fetchDetection(com.calsabex.driver.net.callback.ResultCallback<AppBean<DetectEntity>> callback);

    void submitStartWork(String remark, String note, int status, com.calsabex.driver.net.callback.ResultCallback<AppBean> callback);
}
