package com.calsabex.driver.ui.activity.wallet.contract;

import com.calsabex.core.base.BaseView;

/**
 * 钱包相关API契约 - View接口
 */

public interface WithdrawalDetailView extends BaseView {
}
