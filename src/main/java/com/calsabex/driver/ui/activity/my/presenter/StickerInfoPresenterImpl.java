/*
 * Fetches sticker details without any caller-supplied argument. loadStickerInfo returns at once
 * when no view is attached. Otherwise it calls model.queryStickers with the stored Context. A
 * successful AppBean<StickerBean> reaches view.showStickerDetail only if the view is still
 * non-null when the callback runs.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.account.StickerPowerServiceImpl;
import com.calsabex.driver.ui.activity.my.view.HistoryApi;
import com.calsabex.driver.ui.activity.my.view.StickerCheckingView;
import com.calsabex.driver.ui.activity.my.view.StickerListApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter that loads sticker details for a StickerCheckingView through a StickerPowerServiceImpl
 * model.
 */
public class StickerInfoPresenterImpl extends BasePresenter<StickerCheckingView>
        implements HistoryApi {


    /**
     * Declared as StickerListApi, but the constructor always assigns a StickerPowerServiceImpl.
     */
    StickerListApi model;
    /**
     * Kept from the constructor and sent with every queryStickers call.
     */
    Context context;

    public StickerInfoPresenterImpl(Context context) {
        this.context = context;
        model = new StickerPowerServiceImpl();
    }

    public void loadStickerInfo() {
        if (!isViewAttached()) {
            return;
        }
        // Besides the callback, the Context is the only argument, so the caller has no way to
        // narrow or page this request.
        model.queryStickers(context, new ResultCallback<AppBean<StickerBean>>() {
            @Override
            public void onSuccess(AppBean<StickerBean> result) {
                // Attachment was checked only when the request was sent. This test stops a
                // response that arrives without a view from being used.
                if (view != null) {
                    view.showStickerDetail(result);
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
