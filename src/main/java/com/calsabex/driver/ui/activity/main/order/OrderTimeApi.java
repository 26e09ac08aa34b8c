package com.calsabex.driver.ui.activity.main.order;

import com.calsabex.driver.ui.activity.main.contract.OrderQueryApi;

/**
 * Fee collection for pooled orders (CollectFeesShareActivity): the same three requests as
 * DriverLocationApi.
 */
public class OrderTimeApi extends DriverLocationApi implements OrderQueryApi {
}
