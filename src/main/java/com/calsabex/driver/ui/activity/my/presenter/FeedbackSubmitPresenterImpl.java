/*
 * Submits one entry for a FeedbackView. sendFeedback returns when no view is attached. Otherwise
 * it passes the stored Context, teamId and date to the FeedbackSubmitApi, which is a QaService
 * built in the constructor. A successful AppBean is forwarded to showFeedbackResult.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.QaService;
import com.calsabex.driver.ui.activity.my.view.FeedbackSubmitApi;
import com.calsabex.driver.ui.activity.my.view.FeedbackView;
import com.calsabex.driver.ui.activity.my.view.ShareApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter that sends a team id and date to the model's addFeedback call and shows the
 * reply as order status.
 */
public class FeedbackSubmitPresenterImpl extends BasePresenter<FeedbackView>
        implements ShareApi {
    /**
     * Set once in the constructor; sendFeedback is its only user.
     */
    FeedbackSubmitApi model;
    private Context context;

    public FeedbackSubmitPresenterImpl(Context context) {
        this.context = context;
        model = new QaService();
    }

    public void sendFeedback(int teamId, String date) {
        if (!isViewAttached()) {
            return;
        }
        // teamId stays an int and date a string. Neither is checked before the call, and the
        // callback tests view for null before using it.
        model.addFeedback(context, teamId, date, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (view != null) {
                    view.showFeedbackResult(result);
                }
            }

            @Override
            public void onError(int status, String desc) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
