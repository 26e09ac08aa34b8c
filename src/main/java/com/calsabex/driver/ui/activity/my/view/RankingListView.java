/*
 * Defines the view contract for ranking display, where implementers receive an AppBean wrapping
 * RankingInfo.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.RankingInfo;

/** 排名列表视图接口 */
public interface RankingListView extends BaseView {
    void showRankingInfo(AppBean<RankingInfo> result);
}
