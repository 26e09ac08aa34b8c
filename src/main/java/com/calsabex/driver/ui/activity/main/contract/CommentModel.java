/*
 * Declares the data calls behind rating an order: loading the impression dictionary, submitting a
 * score with content and ids, and loading order detail and rating state by order number. Only
 * loadPoolDetail and loadCommentState take no Context. Only loadPoolDetail yields OrderDetail,
 * while the others yield CommentImpressionEntity.
 */
package com.calsabex.driver.ui.activity.main.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CommentImpressionEntity;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.net.callback.ResultCallback;

/**
 * Data side of the customer rating screen (implemented by OrderCommentImpl).
 */
public interface CommentModel {
    void loadCommentDicts(Context context, ResultCallback<AppBean<CommentImpressionEntity>> callback);

    void submitComment(Context context, String orderNo, double score, String content, String ids, ResultCallback<AppBean<CommentImpressionEntity>> callback);

    void loadPoolDetail(String orderNo, ResultCallback<AppBean<OrderDetail>> callback);

    void loadCommentState(String orderNo, ResultCallback<AppBean<CommentImpressionEntity>> callback);
}
