/*
 * Extends BaseView with one method receiving a list of ReimburseBean items.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.ReimburseBean;

public interface ReimburseListView extends BaseView{
    void showReimburseList(AppBeans<ReimburseBean> info);
}
