/*
 * BaseView with a single hook that receives each page of keyword search results.
 */
package com.calsabex.driver.ui.activity.order.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizOrder;

public interface OrderSearchView extends BaseView {
    void onSearchResultsLoaded(AppBeans<BizOrder> res);
}
