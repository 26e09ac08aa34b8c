/*
 * Contract for fetching one page of ActivitBean entries for a city code, with the AppBeans result
 * handed to a ResultCallback.
 */
package com.calsabex.driver.ui.activity.order.contract;

import android.content.Context;

import com.calsabex.driver.entity.ActivitBean;
import com.calsabex.driver.entity.AppBeans;

public interface ActivityRepository {
    void fetchActivities(Context context, int pageIndex, int pageSize, String cityCode, com.calsabex.driver.net.callback.ResultCallback<AppBeans<ActivitBean>> callback);//查询活动列表
}
