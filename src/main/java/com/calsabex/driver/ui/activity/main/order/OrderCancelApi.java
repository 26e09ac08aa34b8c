package com.calsabex.driver.ui.activity.main.order;

import com.calsabex.driver.ui.activity.main.contract.OrderTextApi;

/**
 * Finished-order screen (CompleteOrderActivity): order detail and the loadingTimeOp report with the
 * chosen share platform, as OrderStatusApiImpl sends them.
 */
public class OrderCancelApi extends OrderStatusApiImpl implements OrderTextApi {
}
