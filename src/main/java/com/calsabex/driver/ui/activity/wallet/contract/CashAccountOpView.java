package com.calsabex.driver.ui.activity.wallet.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;

/**
 * One callback for each CashAccountMsgApi call, each taking the parsed response.
 */
public interface CashAccountOpView extends BaseView {
    void onMsgRemoved(AppBean result);

    void onAccountRemoved(AppBean result);
}
