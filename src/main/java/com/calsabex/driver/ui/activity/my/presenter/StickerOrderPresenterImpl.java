/*
 * Issues two independent sticker requests that share one StickerService model and the stored
 * Context. loadStickerOrder sends page and pageSize to queryStickerPage without checking
 * attachment, and shows the raw AppBean through view.showStickerApplyResult. loadStickerList
 * returns early when no view is attached, passes the Context to queryStickerList, and shows the
 * typed result through view.showRankingStickers. Neither method reads state the other writes, so
 * they can be called in any order.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.account.StickerService;
import com.calsabex.driver.ui.activity.my.view.ReceiptApi;
import com.calsabex.driver.ui.activity.my.view.StickerApplyView;
import com.calsabex.driver.ui.activity.my.view.StickerQueryApi;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Presenter that loads a sticker page and a sticker list for a StickerApplyView through a
 * StickerService model.
 */
public class StickerOrderPresenterImpl extends BasePresenter<StickerApplyView>
        implements  ReceiptApi {
    /**
     * Built once in the constructor and reused by both load methods.
     */
    StickerQueryApi model;
    Context context;

    public StickerOrderPresenterImpl(Context context) {
        this.context = context;
        model=new StickerService();
    }

    public void loadStickerOrder(int page, int pageSize) {
        // Takes no Context, and the callback is typed with the raw AppBean, so the view receives
        // the reply with no typed payload.
        model.queryStickerPage(page, pageSize, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                // Attachment is never checked for this request, so this null test is the only
                // guard before the view is used.
                if (view!=null){
                    view.showStickerApplyResult(result);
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

    public void loadStickerList() {
        // Unlike loadStickerOrder, this method sends nothing while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        model.queryStickerList(context, new ResultCallback<AppBean<StickerBean>>() {
            @Override
            public void onSuccess(AppBean<StickerBean> result) {
                // Drops the list if the view is null when the response arrives.
                if (view != null) {
                    view.showRankingStickers(result);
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
