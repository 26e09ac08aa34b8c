/*
 * Connects a MessageView to a MessageRemoteSource that the constructor creates, with three
 * independent requests: a paged message list, a batch operation on messages, and the sticker
 * application status. Each method first checks that a view is attached, then calls the matching
 * source method and sends a successful result to the matching view method. The Context stored at
 * construction is passed only to the sticker status request. The three calls share no state, so
 * they may be issued in any order.
 */
package com.calsabex.driver.ui.activity.other.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.MessageEntity;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.other.contract.MessagePresenter;
import com.calsabex.driver.ui.activity.other.contract.MessageSource;
import com.calsabex.driver.ui.activity.other.contract.MessageView;
import com.calsabex.driver.ui.activity.other.remote.MessageRemoteSource;

import com.calsabex.driver.net.callback.ResultCallback;

public class MessagePresenterImpl extends BasePresenter<MessageView> implements MessagePresenter {

    /**
     * Used only by loadStickerStatus; the list and batch requests do not take a Context.
     */
    Context context;
    MessageSource source;

    public MessagePresenterImpl(Context context) {
        this.context = context;
        source = new MessageRemoteSource();

    }

    /**
     * 消息列表
     */
    public void loadMessages(int currentPage, int currentSize) {
        // Returns early when no view is attached, so no list request is sent.
        if (!isViewAttached()) {
            return;
        }
        // The page number and size are forwarded unchanged; this method does not check their
        // range.
        source.loadMessages(currentPage, currentSize, new ResultCallback<AppBeans<MessageEntity>>() {

            @Override
            public void onSuccess(AppBeans<MessageEntity> messageEntityAppBean) {
                // A successful page goes to showMessages; attachment is not checked again here.
                view.showMessages(messageEntityAppBean);
            }

            // Neither failure handler has a body, so the list on screen stays as it was.
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * 消息操作
     */
    public void batchOperateMessages(String id, int type) {
        // Same guard as the list request: a detached presenter sends nothing.
        if (!isViewAttached()) {
            return;
        }
        // id is passed through as a single String and type as an int, with no checks on either
        // here.
        source.batchOperateMessages(id, type, new ResultCallback<AppBean<String>>() {

            @Override
            public void onSuccess(AppBean<String> stringAppBean) {

                // The view receives the raw AppBean, so any reading of its outcome is left to the
                // view.
                view.showBatchResult(stringAppBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }


            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }

    /**
     * 获取车贴申请状态
     */
    public void loadStickerStatus() {
        // Returns early when no view is attached, so the sticker status request is skipped.
        if (!isViewAttached()) {
            return;
        }
        // This is the only request in this class that receives the stored Context.
        source.loadStickerStatus(context, new ResultCallback<AppBean<StickerBean>>() {
            @Override
            public void onSuccess(AppBean<StickerBean> stickerBean) {
                // Attachment was checked only before the request, not when this result arrives.
                view.showSticker(stickerBean);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

    }


}
