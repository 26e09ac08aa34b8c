package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.ui.activity.my.account.EarningsRecordNoopImpl;
import com.calsabex.driver.ui.activity.my.view.EarningsRecordView;
import com.calsabex.driver.ui.activity.my.view.WalletApi;

/**
 * Presenter bound to EarningsRecordView; it adds no methods of its own and keeps no model.
 */
public class EarningsRecordPresenterImpl extends BasePresenter<EarningsRecordView>
        implements WalletApi {

    /**
     * The context argument is not stored anywhere.
     */
    public EarningsRecordPresenterImpl(Context context) {
        // the model instance is created but not kept
        new EarningsRecordNoopImpl();
    }
}
