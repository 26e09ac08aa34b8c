package com.calsabex.driver.ui.fragment.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.InviteBean;

/**
 * One tab of the invited drivers (RecommendCommFragment).
 */
public interface InviteListView extends BaseView {
    void showInvites(AppBeans<InviteBean> result);
}
