package com.calsabex.driver.ui.activity.order.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizOrder;

/**
 * userId is an int here, while OrderRepository takes it as a String.
 */
public interface OrderListRepository {
    /**
     * 获取订单列表
     * @param context
     * @param code
     * @param userId
     * @param orderType
     * @param status
     * @param callback
     */
    void fetchOrders(Context context, int code, int userId, int orderType, int status, com.calsabex.driver.net.callback.ResultCallback<AppBeans<BizOrder>> callback);
}
