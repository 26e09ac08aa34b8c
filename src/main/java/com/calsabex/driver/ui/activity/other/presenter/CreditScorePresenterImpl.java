/*
 * Connects a CreditScoreView to a CreditScoreRemoteSource that the constructor creates.
 * loadCreditScores passes the Context stored at construction, together with the caller's token and
 * paging values, to the source, and then hands a successful page to the attached view. A view must
 * already be attached when the method is called, or no request is made.
 */
package com.calsabex.driver.ui.activity.other.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.CreditScoreEntity;
import com.calsabex.driver.ui.activity.other.contract.CreditScorePresenter;
import com.calsabex.driver.ui.activity.other.contract.CreditScoreSource;
import com.calsabex.driver.ui.activity.other.contract.CreditScoreView;
import com.calsabex.driver.ui.activity.other.remote.CreditScoreRemoteSource;

import com.calsabex.driver.net.callback.ResultCallback;

public class CreditScorePresenterImpl extends BasePresenter<CreditScoreView> implements CreditScorePresenter {

    /**
     * Stored once at construction and passed to the source on every request.
     */
    Context context;
    CreditScoreSource source;

    public CreditScorePresenterImpl(Context context) {
        this.context = context;
        source = new CreditScoreRemoteSource();

    }

    /**
     * 信用积分明细
     */
    public void loadCreditScores(String token, int currentPage, int currentSize) {
        // Returns before any request is built, so a detached presenter never starts a load.
        if (!isViewAttached()) {
            return;
        }
        // The anonymous callback is the only route back to the view; the source's return value
        // carries nothing.
        source.loadCreditScores(context, token, currentPage, currentSize, new ResultCallback<AppBeans<CreditScoreEntity>>() {
            @Override
            public void onSuccess(AppBeans<CreditScoreEntity> creditScoreEntityAppBean) {
                // Attachment is checked before the request, not again at this point when the
                // result arrives.
                view.showCreditScores(creditScoreEntityAppBean);
            }

            // Server errors and transport failures leave the view as it was, because neither
            // handler has a body.
            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }





}
