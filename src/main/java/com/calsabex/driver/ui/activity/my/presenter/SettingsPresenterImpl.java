package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.ui.activity.my.account.ProfitServiceImpl;
import com.calsabex.driver.ui.activity.my.view.DriverView2;
import com.calsabex.driver.ui.activity.my.view.WalletApi;

/**
 * Presenter bound to DriverView2; it adds no methods of its own and keeps no model.
 */
public class SettingsPresenterImpl extends BasePresenter<DriverView2>
        implements WalletApi {

    /**
     * The context argument is not stored anywhere.
     */
    public SettingsPresenterImpl(Context context) {
        // the model instance is created but not kept
        new ProfitServiceImpl();
    }
}
