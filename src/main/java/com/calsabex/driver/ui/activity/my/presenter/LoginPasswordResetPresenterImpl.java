/*
 * Sends content, phone and qq through a LoginPasswordResetApi backed by PasswordServiceImpl and
 * reports back to a LoginPasswordResetView. Success goes to showRealNameResult. An error shows its
 * desc, and a failure its exception message, as a short Toast built on the stored Context. Both
 * Toasts appear only while view is non-null.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;
import android.widget.Toast;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.account.PasswordServiceImpl;
import com.calsabex.driver.ui.activity.my.view.LoginPasswordResetApi;
import com.calsabex.driver.ui.activity.my.view.RankingApi;
import com.calsabex.driver.ui.activity.my.view.LoginPasswordResetView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter that sends feedback content, with a phone and a qq contact, through the model's
 * resetLoginPassword call.
 */
public class LoginPasswordResetPresenterImpl extends BasePresenter<LoginPasswordResetView>
        implements RankingApi {

    Context context;
    LoginPasswordResetApi model;

    public LoginPasswordResetPresenterImpl(Context context) {
        this.context = context;
        // Created once here; submitFeedback is the only method that calls it.
        model=new PasswordServiceImpl();
    }

    /**
     * 提交反馈意见
     */
    public void submitFeedback(String content, String phone, String qq) {
        // There is no isViewAttached check first, so the request goes out even with no view
        // attached; the view is tested only inside the callbacks.
        model.resetLoginPassword(context, content, phone, qq, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (view != null) {
                    view.showRealNameResult(result);
                }
            }

            @Override
            public void onError(int status, String desc) {
                if (view != null) {
                    // The Toast is built from the presenter's Context, not from the view, so the
                    // null test only decides whether any message is shown.
                    Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
