package com.calsabex.driver.ui.activity.main.contract;

/**
 * Presenter side of the customer rating screen (implemented by CommentPresenter).
 */
public interface CommentContract {
    void loadComments(String orderId);

    void submitComment(String orderId, double score, String content, String tags);

    void loadCommentDetail(String orderId);

    void loadImpressions();
}
