/*
 * Single screen callback taking a raw AppBean with no declared payload type.
 */
package com.calsabex.driver.ui.activity.main.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

public interface ReceiptShareView extends BaseView {
    void onLocationUploaded(AppBean appBean);
}
