/*
 * Extends BaseView with one method that receives a single wrapped PriceStandardEntity result for
 * display.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.PriceStandardEntity;

public interface PriceStandardView extends BaseView{
    void showPriceStandard(AppBean<PriceStandardEntity> priceStandardEntityAppBean);
}
