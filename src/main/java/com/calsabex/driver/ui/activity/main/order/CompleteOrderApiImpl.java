package com.calsabex.driver.ui.activity.main.order;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.ui.activity.main.contract.CompleteOrderApi;
import com.calsabex.driver.ui.activity.order.api.OrderStatusApi;

/**
 * Finished-order screen (CompleteOrderActivity): order detail as OrderStatusApiImpl sends it; the
 * chosen share platform is reported as the detail screen reports it (orderSharing, shareMode).
 */
public class CompleteOrderApiImpl extends OrderStatusApiImpl implements CompleteOrderApi {

    @Override
    public void fetchText(Context context, String orderNo, int shareMode, ResultCallback<String> result) {
        new OrderStatusApi().queryStatus(context, orderNo, shareMode, result);
    }
}
