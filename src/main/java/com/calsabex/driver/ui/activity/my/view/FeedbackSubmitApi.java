package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;

/** 附近司机 API */
public interface FeedbackSubmitApi {
    /** 查询附近司机列表 */
    void addFeedback(Context context, int radius, String keyword, ResultCallback<AppBean> callback);
}
