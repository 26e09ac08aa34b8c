/*
 * Contract for fetching the list of start page entries. The call takes no paging arguments and no
 * Context.
 */
package com.calsabex.driver.ui.activity.other.contract;

import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.StartPageEntity;

import com.calsabex.driver.net.callback.ResultCallback;

public interface StartPageSource {
    /**
              * 启动页
             */
    void loadStartPages(ResultCallback<AppBeans<StartPageEntity>> callback);

}
