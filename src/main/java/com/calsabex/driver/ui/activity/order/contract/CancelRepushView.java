/*
 * BaseView with two result hooks, one taking a single AppBean and the other an AppBeans of String.
 */
package com.calsabex.driver.ui.activity.order.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;

public interface CancelRepushView extends BaseView {
    void onDetailLoaded(AppBean detail);

    void onCancelReasonsLoaded(AppBeans<String> dicts);
}
