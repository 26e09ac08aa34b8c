/*
 * Connects a MessageDetailView to a MessageDetailRemoteSource that the constructor creates.
 * loadMessageDetail forwards a message id and the Context stored at construction to the source,
 * and shows a successful result on the attached view. When no view is attached the call returns
 * without making a request.
 */
package com.calsabex.driver.ui.activity.other.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.other.contract.MessageDetailPresenter;
import com.calsabex.driver.ui.activity.other.contract.MessageDetailSource;
import com.calsabex.driver.ui.activity.other.contract.MessageDetailView;
import com.calsabex.driver.ui.activity.other.remote.MessageDetailRemoteSource;

import com.calsabex.driver.net.callback.ResultCallback;

public class MessageDetailPresenterImpl extends BasePresenter<MessageDetailView> implements MessageDetailPresenter {

    /**
     * Stored once at construction and passed to the source with each detail request.
     */
    Context context;
    MessageDetailSource source;

    public MessageDetailPresenterImpl(Context context) {
        this.context = context;
        source = new MessageDetailRemoteSource();

    }

    /**
              * 单消息详情
             */
    public void loadMessageDetail(int id) {
        // Returns before any request, so nothing is fetched while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        // The id goes to the source unchanged; it is not checked against zero or negative values
        // here.
        source.loadMessageDetail(context, id, new ResultCallback<AppBean<String>>() {


            @Override
            public void onSuccess(AppBean<String> messageEntityAppBean) {
                // Attachment was checked only when the request began, not when this result
                // arrives.
                view.showMessageDetail(messageEntityAppBean);
            }

            // Neither failure handler has a body, so a failed detail load changes nothing on
            // screen.
            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }


}
