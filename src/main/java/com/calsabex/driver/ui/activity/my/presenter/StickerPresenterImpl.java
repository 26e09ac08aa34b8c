/*
 * Fetches a simple sticker record and hands it to a ReimburseCheckingView. loadStickers does
 * nothing while no view is attached. Otherwise it calls fetchStickerSimple with the stored
 * Context. The AppBean<StickerBean> is shown through view.showStickers if the view is still
 * non-null when the result arrives.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.account.StickerPermissionServiceImpl;
import com.calsabex.driver.ui.activity.my.view.AddressView;
import com.calsabex.driver.ui.activity.my.view.StickerSimpleApi;
import com.calsabex.driver.ui.activity.my.view.ReimburseCheckingView;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter that loads sticker data for a ReimburseCheckingView through a StickerPermissionServiceImpl
 * model.
 */
public class StickerPresenterImpl extends BasePresenter<ReimburseCheckingView>
        implements  AddressView {

    /**
     * The StickerPermissionServiceImpl created in the constructor; it is the only collaborator
     * this presenter calls.
     */
    StickerSimpleApi model;
    /**
     * Held for the lifetime of the presenter and passed with each fetchStickerSimple request.
     */
    Context context;

    public StickerPresenterImpl(Context context) {
        this.context = context;
        model = new StickerPermissionServiceImpl();
    }


    public void loadStickers() {
        // Returning here means no request and no callback exist for a screen that has no view.
        if (!isViewAttached()) {
            return;
        }
        model.fetchStickerSimple(context, new ResultCallback<AppBean<StickerBean>>() {
            @Override
            public void onSuccess(AppBean<StickerBean> result) {
                // A null view when the callback runs discards the result silently.
                if (view != null) {
                    view.showStickers(result);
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
