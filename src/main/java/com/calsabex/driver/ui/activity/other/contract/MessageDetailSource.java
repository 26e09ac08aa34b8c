/*
 * Contract for fetching one message's detail by its integer id, with the detail delivered as an
 * AppBean wrapping a String.
 */
package com.calsabex.driver.ui.activity.other.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;

import com.calsabex.driver.net.callback.ResultCallback;

public interface MessageDetailSource {
    /**
              * 单消息详情
             */
    void loadMessageDetail(Context context, int id, ResultCallback<AppBean<String>> callback);

}
