/*
 * Defines the view contract for commission results, which arrive as an AppBean wrapping a
 * CommissionProfitVo.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CommissionProfitVo;

/** 提成列表视图接口 */
public interface CommissionListView extends BaseView {
    void showCommissionProfit(AppBean<CommissionProfitVo> result);
}
