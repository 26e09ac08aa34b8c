/*
 * Contract for a keyword order search that takes no Context and hands an AppBeans of BizOrder to a
 * ResultCallback.
 */
package com.calsabex.driver.ui.activity.order.contract;

import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizOrder;

public interface OrderSearchRepository {

    void fetchOrdersByKeyword(int code, int userType, int userId, int orderType, String keyword, com.calsabex.driver.net.callback.ResultCallback<AppBeans<BizOrder>> callback);

}
