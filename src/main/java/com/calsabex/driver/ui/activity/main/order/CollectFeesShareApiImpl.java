package com.calsabex.driver.ui.activity.main.order;

import com.calsabex.driver.ui.activity.main.contract.CollectFeesShareApi;

/**
 * Fee collection for pooled orders (CollectFeesShareActivity): the same three requests as
 * CollectFeesApiImpl.
 */
public class CollectFeesShareApiImpl extends CollectFeesApiImpl implements CollectFeesShareApi {
}
