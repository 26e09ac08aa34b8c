/*
 * Drives a ReimburseDetailView through one ReimburseServiceImpl model: it submits a claim, uploads
 * image files and loads existing reimbursement data. submitReimburse and uploadReimburseImages
 * call the model without checking attachment, while loadReimburseList returns early when no view
 * is attached. Each success path tests the view for null before showing its result. The upload
 * callback also hides the view's loading indicator, both on error and when the upload finishes.
 */
package com.calsabex.driver.ui.activity.my.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.ReimburseEntity;
import com.calsabex.driver.ui.activity.my.account.ReimburseServiceImpl;
import com.calsabex.driver.ui.activity.my.view.LicenseView;
import com.calsabex.driver.ui.activity.my.view.ReimburseApi;
import com.calsabex.driver.ui.activity.my.view.ReimburseDetailView;

import java.io.File;
import java.util.List;

import com.calsabex.driver.net.callback.ResultCallback;

public class ReimbursePresenterImpl extends BasePresenter<ReimburseDetailView>
        implements LicenseView {
    /**
     * The model shared by all three operations, assigned once in the constructor.
     */
    ReimburseApi model;
    /**
     * Passed only to fetchReimburseList; the submit and upload calls do not take it.
     */
    Context context;

    public ReimbursePresenterImpl(Context context) {
        this.context = context;
        model = new ReimburseServiceImpl();
    }

    public void submitReimburse(int type, String content, double amount, String url, String account) {
        // Every claim field is forwarded in order with no validation here. The raw AppBean reply
        // is passed to view.showCResult.
        model.submitReimburse(type, content, amount, url, account, new ResultCallback<AppBean>() {
            @Override
            public void onSuccess(AppBean result) {
                if (view != null) {
                    view.showCResult(result);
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

    /**
     * Uploads the given files under a fileType code. The server's AppBean<String> reply is passed
     * to view.showReimburseString.
     */
    public void uploadReimburseImages(List<File> imageUrl, int fileType) {

        // Uses the UploadCallback variant. Its hooks are onStart, onSuccess, an argument-free
        // onError and onFinished, instead of the status, description and throwable errors of the
        // plain callback.
        model.uploadReimburseImages(imageUrl, fileType, new ResultCallback.UploadCallback<AppBean<String>>() {
            @Override
            public void onStart() {
                // The activity shows the loading dialog before it starts the upload.
            }

            @Override
            public void onSuccess(AppBean<String> result) {


                if (view != null) {
                    // Success only delivers the string result. Closing the loading indicator is
                    // left to onFinished.
                    view.showReimburseString(result);
                }
            }

            @Override
            public void onError() {
                if (view != null) {
                    // Closes the loading indicator that the activity opened before starting the
                    // upload, so a failed upload does not leave it on screen.
                    view.hideLoading();
                }
            }

            @Override
            public void onFinished() {
                // Also hides loading at the end of the upload, which covers the success path. If
                // both onError and onFinished run, hideLoading is called twice, so the view must
                // tolerate a repeat call.
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public void loadReimburseList() {
        // This is the only method in the class that checks attachment before calling the model.
        if (!isViewAttached()) {
            return;
        }
        // The stored Context is the only input besides the callback, and a successful
        // AppBean<ReimburseEntity> goes to view.showReimburse.
        model.fetchReimburseList(context, new ResultCallback<AppBean<ReimburseEntity>>() {
            @Override
            public void onSuccess(AppBean<ReimburseEntity> result) {
                if (view != null) {
                    view.showReimburse(result);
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
