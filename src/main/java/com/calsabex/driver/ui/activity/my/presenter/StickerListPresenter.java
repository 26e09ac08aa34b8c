/*
 * Fetches sticker info through a PowerApplyChecker and shows a successful AppBean<StickerBean>
 * with showStickerList. Only the stored context and the callback are sent, so the request takes no
 * arguments of its own.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.account.PowerApplyChecker;
import com.calsabex.driver.ui.activity.my.view.NoticeView;
import com.calsabex.driver.ui.activity.my.view.StickerInfoApi;
import com.calsabex.driver.ui.activity.my.view.StickerListView;

import com.calsabex.driver.net.callback.ResultCallback;

public class StickerListPresenter extends BasePresenter<StickerListView> implements NoticeView {

    Context context;
    StickerInfoApi model;

    public StickerListPresenter(Context context) {
        this.context = context;
        model = new PowerApplyChecker();
    }

    public void loadStickerList() {
        if (!isViewAttached()) return;

        model.fetchStickerInfo(context, new ResultCallback<AppBean<StickerBean>>() {
            @Override
            public void onSuccess(AppBean<StickerBean> stickerSticker) {
                // Uses isViewAttached again, not a null check on view, so a reply that arrives
                // while isViewAttached is false is dropped before showStickerList.
                if (!isViewAttached()) return;
                view.showStickerList(stickerSticker);
            }

            // No view method is called on error or failure.
            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }
}
