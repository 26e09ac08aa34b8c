/*
 * Connects a CommentView to an OrderCommentImpl model for rating an order. Each public method
 * first checks that the view is attached, then calls one model method with an anonymous
 * ResultCallback. On success it hands the AppBean result to a matching view method. There are four
 * requests: an order's comment state, submitting a score with text and tags, the order detail, and
 * the list of impression entries. The only state shared between calls is the view, model and
 * context fields.
 */
package com.calsabex.driver.ui.activity.main.presenter;

import android.content.Context;

import com.calsabex.core.base.BasePresenter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CommentImpressionEntity;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.ui.activity.main.contract.CommentContract;
import com.calsabex.driver.ui.activity.main.contract.CommentModel;
import com.calsabex.driver.ui.activity.main.contract.CommentView;
import com.calsabex.driver.ui.activity.main.order.OrderCommentImpl;

import com.calsabex.driver.net.callback.ResultCallback;

/**
 * 处理评价逻辑<br/>
 */
public class CommentPresenter extends BasePresenter<CommentView> implements CommentContract {

    /**
     * Passed only to submitComment and loadCommentDicts; loadCommentState and loadPoolDetail take
     * no context.
     */
    Context context;
    /**
     * Declared as the CommentModel interface but always an OrderCommentImpl, created in the
     * constructor.
     */
    CommentModel model;

    /**
     * 构造函数，模型实例化
     */
    public CommentPresenter(Context context) {
        this.context = context;
        this.model = new OrderCommentImpl();
    }

    @Override
    public void loadComments(String orderId) {
        // Returns before any request is sent when isViewAttached reports false, so no callback is
        // registered.
        if (!isViewAttached()) return;

        model.loadCommentState(orderId, new ResultCallback<AppBean<CommentImpressionEntity>>() {
            @Override
            public void onSuccess(AppBean<CommentImpressionEntity> result) {
                // The view is read again when the result arrives; if it has become null by then,
                // the result is dropped.
                if (CommentPresenter.this.view != null) {
                    CommentPresenter.this.view.onImpressionsLoaded(result);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onError(int statusCode, String content) {

            }
        });
    }

    @Override
    public void submitComment(String orderId, double score, String content, String tags) {
        if (!isViewAttached()) return;

        // score is a double and tags a single String; both reach the model unchanged, together
        // with content and the stored context.
        model.submitComment(context, orderId,score,content,tags, new ResultCallback<AppBean<CommentImpressionEntity>>() {
            @Override
            public void onSuccess(AppBean<CommentImpressionEntity> result) {
                if (CommentPresenter.this.view != null) {
                    CommentPresenter.this.view.onImpressionsSubmitted(result);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onError(int statusCode, String content) {

            }
        });
    }

    @Override
    public void loadCommentDetail(String orderId) {
        if (!isViewAttached()) return;

        // The detail comes through loadPoolDetail, whose result type is OrderDetail rather than
        // CommentImpressionEntity, and is reported through onOrderDetailLoaded.
        model.loadPoolDetail(orderId, new ResultCallback<AppBean<OrderDetail>>() {
            @Override
            public void onSuccess(AppBean<OrderDetail> result) {
                if (CommentPresenter.this.view != null) {
                    CommentPresenter.this.view.onOrderDetailLoaded(result);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }

    @Override
    public void loadImpressions() {
        if (!isViewAttached()) return;

        // Unlike loadComments, this request takes no order id, so its result does not depend on a
        // particular order.
        model.loadCommentDicts(context, new ResultCallback<AppBean<CommentImpressionEntity>>() {
            @Override
            public void onSuccess(AppBean<CommentImpressionEntity> result) {
                if (CommentPresenter.this.view != null) {
                    CommentPresenter.this.view.onImpressionsRefreshed(result);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }
}
