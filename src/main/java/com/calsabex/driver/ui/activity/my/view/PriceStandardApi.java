/*
 * Declares one call that fetches a PriceStandardEntity for a city string and an integer types
 * value, without a context.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.PriceStandardEntity;

import com.calsabex.driver.net.callback.ResultCallback;

public interface PriceStandardApi {
    void fetchPriceStandard(String city, int types, ResultCallback<AppBean<PriceStandardEntity>> callback);
}
