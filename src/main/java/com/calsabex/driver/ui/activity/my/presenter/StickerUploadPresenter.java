/*
 * Drives four sticker requests through a StickerUploadService and routes each successful reply to
 * a separate StickerDetailView method. Only fetchStickerDetail receives the stored context, while
 * the status, update and upload calls take plain ids and files. Each public method returns without
 * sending anything when no view is attached.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.account.StickerUploadService;
import com.calsabex.driver.ui.activity.my.view.PhotoView;
import com.calsabex.driver.ui.activity.my.view.StickerDetailView;
import com.calsabex.driver.ui.activity.my.view.StickerUploadApi;

import com.calsabex.driver.net.callback.ResultCallback;

import java.io.File;
import java.util.List;

public class StickerUploadPresenter extends BasePresenter<StickerDetailView> implements PhotoView {

    Context context;
    StickerUploadApi model;

    public StickerUploadPresenter(Context context) {
        this.context = context;
        model = new StickerUploadService();
    }

    /**
     * orderId and mobile are passed to fetchStickerStatus in that order, and the reply is shown
     * through showPostResult.
     */
    public void loadDriverList(int orderId, int mobile) {
        if (!isViewAttached()) return;

        model.fetchStickerStatus(orderId, mobile, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                if (view != null) {
                    view.showPostResult(appBean);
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
     * orderStstus and cancelReason go to updateSticker as given, with no check on their values,
     * and the reply goes to showDeleteResult.
     */
    public void updateOrderStatus(int orderId, String orderStstus, String cancelReason) {
        if (!isViewAttached()) return;

        model.updateSticker(orderId, orderStstus, cancelReason, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean appBean) {
                if (view != null) {
                    view.showDeleteResult(appBean);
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

    public void uploadImages(List<File> files, int driverId) {
        if (!isViewAttached()) return;

        // Unlike the other requests, this one takes a ResultCallback.UploadCallback, which has
        // start and finish hooks and an onError with no arguments. Its onStart calls showLoading.
        model.uploadStickerImages(files, driverId, new ResultCallback.UploadCallback<AppBean<String>>() {
            @Override
            public void onStart() {
                // Each upload hook checks view for null because the hooks fire after uploadImages
                // has returned.
                if (view != null) {
                    view.showLoading();
                }

            }

            @Override
            public void onSuccess(AppBean<String> appBean) {
                // The String reply of a successful upload goes to showUploadResult.
                if (view != null) {
                    view.showUploadResult(appBean);
                }

            }

            @Override
            public void onError() {
                if (view != null) {

                }
            }

            @Override
            public void onFinished() {
                if (view != null) {

                }
            }
        });

    }


    /**
     * fetchStickerDetail is the one sticker call that takes the context, and its StickerBean reply
     * goes to showStickerDetail.
     */
    public void loadStickers() {
        if (!isViewAttached()) return;

        model.fetchStickerDetail(context, new ResultCallback<AppBean<StickerBean>>() {
            @Override
            public void onSuccess(AppBean<StickerBean> stickerBeans) {
                if (view != null) {
                    view.showStickerDetail(stickerBeans);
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
