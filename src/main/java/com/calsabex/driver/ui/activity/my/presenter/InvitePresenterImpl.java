/*
 * Loads invitation data page by page for an InviteView. loadInviteInfo first confirms that a view
 * is attached, then sends the stored Context and the page number to InviteServiceImpl.fetchInvite.
 * The success callback shows the AppBean<InviteEntity> on the view.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.InviteEntity;
import com.calsabex.driver.ui.activity.my.account.InviteServiceImpl;
import com.calsabex.driver.ui.activity.my.view.InviteApi;
import com.calsabex.driver.ui.activity.my.view.InviteView;
import com.calsabex.driver.ui.activity.my.view.OrderView;

import com.calsabex.driver.net.callback.ResultCallback;

public class InvitePresenterImpl extends BasePresenter<InviteView> implements OrderView {

    /**
     * The model created in the constructor; every request from this presenter goes through it.
     */
    InviteApi model;
    Context context;

    public InvitePresenterImpl(Context context) {
        this.context = context;
        model = new InviteServiceImpl();
    }

    /**
     * 加载邀请码
     */
    public void loadInviteInfo(int page) {
        if (!isViewAttached()) {
            return;
        }
        model.fetchInvite(context, page, new ResultCallback<AppBean<InviteEntity>>() {
            @Override
            public void onSuccess(AppBean<InviteEntity> result) {
                // Attachment is tested only before the request, and the response comes back later
                // through a callback. This null check therefore guards the view, and the result is
                // discarded when there is no view.
                if (view != null) {
                    view.showInvite(result);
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
