/*
 * View contract that MessageDetailPresenterImpl calls with the fetched message detail after a
 * successful request.
 */
package com.calsabex.driver.ui.activity.other.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

public interface MessageDetailView extends BaseView {

    /**
     * 显示单条消息详情
     */
    void showMessageDetail(AppBean<String> messageEntityAppBeans);
}
