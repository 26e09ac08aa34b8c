package com.calsabex.driver.ui.activity.wallet.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

/**
 * One callback for each CashAccountDeleteApi call, each taking the parsed response.
 */
public interface CashAccountDeleteView extends BaseView {
    void onCashAccountDeleted(AppBean result);

    void onDeleteCodeSent(AppBean result);
}
