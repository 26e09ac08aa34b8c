/*
 * Connects a StickerView to a StickerRemoteSource, held through the StickerInfoApi type and
 * created by the constructor. loadSticker passes the Context stored at construction to
 * fetchStickerInfo and sends a successful result to showSticker. When no view is attached the call
 * returns without making a request.
 */
package com.calsabex.driver.ui.activity.other.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.view.NoticeView;
import com.calsabex.driver.ui.activity.my.view.StickerInfoApi;
import com.calsabex.driver.ui.activity.other.contract.StickerView;
import com.calsabex.driver.ui.activity.other.remote.StickerRemoteSource;

import com.calsabex.driver.net.callback.ResultCallback;

public class StickerPresenterImpl extends BasePresenter<StickerView> implements NoticeView {

    /**
     * Kept from construction and passed to fetchStickerInfo on every load.
     */
    Context context;
    /**
     * Declared as StickerInfoApi, so any implementation of that type could replace the remote
     * source here.
     */
    StickerInfoApi source;

    public StickerPresenterImpl(Context context) {
        this.context = context;
        source = new StickerRemoteSource();

    }

    public void loadSticker() {
        // No view means no request, so a detached presenter never fetches.
        if (!isViewAttached()) {
            return;
        }
        source.fetchStickerInfo(context, new ResultCallback<AppBean<StickerBean>>() {
            @Override
            public void onSuccess(AppBean<StickerBean> stickerBean) {
                // Attachment is checked only before the request, not when this result arrives.
                view.showSticker(stickerBean);
            }

            // Neither failure handler has a body, so failures produce no view call.
            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

    }


}
