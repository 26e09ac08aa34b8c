/*
 * Contract for calls keyed by an order number, each answering through a ResultCallback: the detail
 * read returns an AppBean of OrderDetail, the status query returns a raw String, and the location
 * report and both submit calls return a raw AppBean. reportLocation is the only one that takes no
 * Context.
 */
package com.calsabex.driver.ui.activity.order.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.OrderDetail;

public interface OrderRepository {
    void fetchOrderDetail(Context context, String tag, String userId, String orderNo, com.calsabex.driver.net.callback.ResultCallback<AppBean<OrderDetail>> callback);//取得订单详情

    void queryStatus(Context context, String orderNo, int status, com.calsabex.driver.net.callback.ResultCallback<String> callback);

    /**
     * 上报位置，更新位置
     *
     * @param orderNo
     * @param activeStatus
     * @param lat
     * @param lng
     */
    void reportLocation(String orderNo, int activeStatus, double lat, double lng, com.calsabex.driver.net.callback.ResultCallback<AppBean> callback);

    void submitOrderAction(Context context, String orderNo, int status, String amount, String methodId, String userId, int isFinal, com.calsabex.driver.net.callback.ResultCallback<AppBean> callback);

    void submitOrderUpdate(Context context, String orderNo, int actualDistance, String remark, String dispatchName, String orderContent, int isAble, com.calsabex.driver.net.callback.ResultCallback<AppBean> callback);
}
