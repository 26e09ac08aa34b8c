/*
 * Loads the impression dictionary, submits a comment with a score for an order, fetches an order's
 * pool detail and asks the comment endpoint about an order. Each of these is one POST whose JSON
 * reply becomes an AppBean and goes to the caller's ResultCallback. The class keeps no state and
 * enforces no call order. Methods that take a Context attach it to the request through loader, and
 * the others do not. Three of the four methods print and swallow exceptions raised while they run.
 * loadPoolDetail has no such guard, so its exceptions reach the caller.
 */
package com.calsabex.driver.ui.activity.main.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CommentImpressionEntity;
import com.calsabex.driver.entity.OrderDetail;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.contract.CommentModel;
import com.calsabex.driver.net.callback.ResultCallback;

public class OrderCommentImpl implements CommentModel {
    @Override
    public void loadCommentDicts(Context context, final ResultCallback<AppBean<CommentImpressionEntity>> callback) {
        // An exception raised inside this block is printed and not rethrown. On that path the
        // callback receives nothing.
        try {
            HttpClient.builder()
                    .url("driver/bizOrder/commentUserDicts")
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The TypeReference keeps the generic type, so the payload is built as
                            // a CommentImpressionEntity. A null result is dropped without a
                            // callback.
                            AppBean<CommentImpressionEntity> detail = JSON.parseObject(response, new TypeReference<AppBean<CommentImpressionEntity>>() {
                            });
                            if (detail != null) {
                                callback.onSuccess(detail);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The score is sent as a double, so a rating such as 4.5 keeps its fraction. The ids string is
     * sent as a single impressionDictIds value rather than as a list, so joining several ids is
     * the caller's job.
     */
    @Override
    public void submitComment(Context context, String orderNo, double score, String content, String ids, final ResultCallback<AppBean<CommentImpressionEntity>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/bizOrder/commentUser")
                    .params("orderNo", orderNo)
                    .params("score", score)
                    .params("content", content)
                    .params("impressionDictIds", ids)
                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<CommentImpressionEntity> detail = JSON.parseObject(response, new TypeReference<AppBean<CommentImpressionEntity>>() {
                            });
                            if (detail != null) {
                                callback.onSuccess(detail);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only orderNo, uses no loader and has no try block. PoolOrderDetailImpl posts to the
     * same endpoint but adds needDriverDistance, lng and lat.
     */
    @Override
    public void loadPoolDetail(String orderNo, final ResultCallback<AppBean<OrderDetail>> callback) {
        HttpClient.builder()
                .url("driver/bizOrder/poolDetail")
                .params("orderNo", orderNo)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<OrderDetail> detail = JSON.parseObject(response, new TypeReference<AppBean<OrderDetail>>() {
                        });
                        if (detail != null) {
                            callback.onSuccess(detail);
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * Posts to the same endpoint as submitComment, but with orderNo alone: no score, content or
     * ids are sent. The reply is parsed into the same AppBean<CommentImpressionEntity> type.
     */
    @Override
    public void loadCommentState(String orderNo, final ResultCallback<AppBean<CommentImpressionEntity>> callback) {
        try {
            HttpClient.builder()
                    .url("driver/bizOrder/commentUser")
                    .params("orderNo", orderNo)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<CommentImpressionEntity> detail = JSON.parseObject(response, new TypeReference<AppBean<CommentImpressionEntity>>() {
                            });
                            if (detail != null) {
                                callback.onSuccess(detail);
                            }
                        }
                    })
                    .build()
                    .post();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
