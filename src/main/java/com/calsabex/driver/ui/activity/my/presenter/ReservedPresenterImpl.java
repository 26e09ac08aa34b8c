package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.ui.activity.my.account.EmptyProfileServiceImpl;
import com.calsabex.driver.ui.activity.my.view.BankCardView;
import com.calsabex.driver.ui.activity.my.view.RouteView;

/**
 * Presenter bound to RouteView; it adds no methods of its own and keeps no model.
 */
public class ReservedPresenterImpl extends BasePresenter<RouteView>
        implements BankCardView {

    /**
     * The context argument is not stored anywhere.
     */
    public ReservedPresenterImpl(Context context) {
        // the model instance is created but not kept
        new EmptyProfileServiceImpl();
    }

}
