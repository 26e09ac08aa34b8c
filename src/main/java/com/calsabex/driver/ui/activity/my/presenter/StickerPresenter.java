/*
 * Fetches stickers through a StickerPermissionService with the stored context and passes a
 * successful AppBean<StickerBean> to the attached StickerView's showSticker. The request only runs
 * if a view is attached when loadStickers is called.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.account.StickerPermissionService;
import com.calsabex.driver.ui.activity.my.view.ComplaintView;
import com.calsabex.driver.ui.activity.my.view.StickerApi;
import com.calsabex.driver.ui.activity.my.view.StickerView;

import com.calsabex.driver.net.callback.ResultCallback;

public class StickerPresenter extends BasePresenter<StickerView> implements ComplaintView {

    Context context;
    StickerApi model;

    public StickerPresenter(Context context) {
        this.context = context;
        model = new StickerPermissionService();
    }

    public void loadStickers() {
        if (!isViewAttached()) return;

        model.fetchStickers(context, new ResultCallback<AppBean<StickerBean>>() {
            @Override
            public void onSuccess(AppBean<StickerBean> stickerSticker) {
                // The view is read again here when the reply is handled, instead of relying on the
                // check made before the request.
                if (view != null) {
                    view.showSticker(stickerSticker);
                }
            }

            // Errors and failures leave the view untouched.
            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
}
