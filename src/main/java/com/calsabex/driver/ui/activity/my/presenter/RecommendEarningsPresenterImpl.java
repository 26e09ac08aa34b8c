package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.ui.activity.my.account.RecommendEarningsNoopImpl;
import com.calsabex.driver.ui.activity.my.view.BankCardView;
import com.calsabex.driver.ui.activity.my.view.RecommendEarningsView;

/**
 * Presenter bound to RecommendEarningsView; it adds no methods of its own and keeps no model.
 */
public class RecommendEarningsPresenterImpl extends BasePresenter<RecommendEarningsView>
        implements BankCardView {

    /**
     * The context argument is not stored anywhere.
     */
    public RecommendEarningsPresenterImpl(Context context) {
        // the model instance is created but not kept
        new RecommendEarningsNoopImpl();
    }

}
