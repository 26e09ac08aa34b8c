/*
 * Runs two invite requests on an InviteCodeApi and hands each success to its own view method:
 * loadInvite passes the stored context and an int to fetchInviteCode, and loadInviteCode calls
 * fetchInviteUrl with only a callback. Both return at once when no view is attached, and the view
 * is only called on success.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.InviteEntity;
import com.calsabex.driver.ui.activity.my.account.InviteService;
import com.calsabex.driver.ui.activity.my.view.InviteCodeApi;
import com.calsabex.driver.ui.activity.my.view.InviteView;
import com.calsabex.driver.ui.activity.my.view.InviteRegisterView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presents invite data to a InviteRegisterView. The model is the InviteService made in the constructor.
 */
public class InvitePresenter extends BasePresenter<InviteRegisterView> {

    /**
     * Kept from the constructor and passed to fetchInviteCode on each loadInvite call.
     */
    private Context context;
    InviteCodeApi model;

    public InvitePresenter(Context context) {
        this.context = context;
        model = new InviteService();
    }

    /**
     * The int argument goes to fetchInviteCode unchanged, and a successful AppBean<InviteEntity>
     * goes to showInviteDetail.
     */
    public void loadInvite(int mobile) {
        if (!isViewAttached()) return;
        model.fetchInviteCode(context, mobile, new ResultCallback<AppBean<InviteEntity>>() {
            @Override
            public void onSuccess(AppBean<InviteEntity> inviteEntityAppBean) {
                // Checked again inside the callback, because the reply is handled after the
                // request and the view field is only read then.
                if (view != null) {
                    view.showInviteDetail(inviteEntityAppBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Unlike loadInvite, this request gets no context. Success goes to showString if the view is still there.
     */
    public void loadInviteCode() {
        if (!isViewAttached()) return;

        model.fetchInviteUrl(new ResultCallback<AppBean<String>>() {
            @Override
            public void onSuccess(AppBean<String> stringAppBean) {
                if (view != null) {
                    view.showString(stringAppBean);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });

    }
}
