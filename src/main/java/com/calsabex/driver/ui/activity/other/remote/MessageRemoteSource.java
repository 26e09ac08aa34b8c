/*
 * Implements the message screen's three POST requests: the paged list, the sticker application
 * status, and the batch message operation. Each method builds a request with HttpClient, registers
 * only a success handler, parses the response text with fastjson through a TypeReference, and
 * calls onSuccess only when the result is non-null. Only the sticker request passes a Context to
 * loader. Each method wraps its request chain in a try block that prints any exception thrown
 * while the request is built or posted and then returns. On that path, and on any error or
 * failure, this class never calls the callback.
 */
package com.calsabex.driver.ui.activity.other.remote;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.MessageEntity;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.other.contract.MessageSource;

import com.calsabex.driver.net.callback.ResultCallback;

public class MessageRemoteSource implements MessageSource {
    /**
              * 获取消息列表
             */
    @Override
    public void loadMessages(int currentPage, int currentSize, ResultCallback<AppBeans<MessageEntity>> callback) {
        // An exception raised while this request is built or posted is caught and printed below.
        try {
            // No loader is set here, unlike the sticker request, because this method takes no
            // Context.
            HttpClient.builder()
                    .url("driver/appMessage/list")
                    .params("pageNum", currentPage) //第几页
                    .params("pageSize", currentSize)

                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String str) {
                            // TypeReference keeps the nested MessageEntity type, so the elements
                            // are parsed as MessageEntity rather than as maps.
                            AppBeans<MessageEntity> messageEntityAppBean = JSON.parseObject(str, new TypeReference<AppBeans<MessageEntity>>() {
                            });
                            // If parsing yields null, the caller is never told.
                            if (messageEntityAppBean != null) {
                                callback.onSuccess(messageEntityAppBean);
                            }

                        }
                    })

                    .build()
                    .post();
        } catch (Exception e) {
            // After the exception is printed the method returns, and the callback is not called.
            e.printStackTrace();
        }
    }

    /**
              * 获取车贴申请状态
             */
    @Override
    public void loadStickerStatus(Context context, ResultCallback<AppBean<StickerBean>> callback) {
        // Exceptions raised while this request is built or posted are caught below.
        try {
            // This request goes to the same endpoint that StickerRemoteSource uses and carries no
            // parameters.
            HttpClient.builder()
                    .url("driver/sticker/hasPowerApply")//获取车贴信息

                    .loader(context)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String str) {
                            // The response parses into AppBean with a StickerBean payload;
                            // TypeReference keeps that generic type for fastjson.
                            AppBean<StickerBean> stickerBean = JSON.parseObject(str, new TypeReference<AppBean<StickerBean>>() {
                            });
                            // A null parse result produces no callback.
                            if (stickerBean != null) {
                                callback.onSuccess(stickerBean);
                            }

                        }
                    })

                    .build()
                    .post();
        } catch (Exception e) {
            // The exception is only printed, and the callback is not called.
            e.printStackTrace();
        }
    }


    /**
              * 消息操作
             */
    @Override
    public void batchOperateMessages(String id, int type, ResultCallback<AppBean<String>> callback) {
        // Exceptions raised while the batch request is built or posted are caught below.
        try {
            // id is sent as ids and type as opType, both passed through without checks; no loader
            // is set.
            HttpClient.builder()
                    .url("driver/appMessage/batchOp")//批量修改消息
                    .params("ids", id)//消息id
                    .params("opType", type)


                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String str) {
                            // The reply parses into AppBean with a String payload.
                            AppBean<String> stringAppBean = JSON.parseObject(str, new TypeReference<AppBean<String>>() {
                            });
                            // Only a non-null parse result reaches the caller.
                            if (stringAppBean != null) {
                                callback.onSuccess(stringAppBean);
                            }

                        }
                    })

                    .build()
                    .post();
        } catch (Exception e) {
            // The exception is printed and swallowed, and the callback is not called.
            e.printStackTrace();
        }
    }
}
