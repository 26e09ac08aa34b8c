/*
 * Contract for the message screen's remote calls: a paged message list, the sticker application
 * status, and a batch operation on messages. Each call reports through its ResultCallback rather
 * than a return value, and only loadStickerStatus takes a Context.
 */
package com.calsabex.driver.ui.activity.other.contract;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.MessageEntity;
import com.calsabex.driver.entity.StickerBean;

import com.calsabex.driver.net.callback.ResultCallback;

public interface MessageSource {
    /**
              * 消息列表
             */
    void loadMessages(int currentPage, int currentSize, ResultCallback<AppBeans<MessageEntity>> callback);

    /**
              * 获取车贴申请状态
             */
    void loadStickerStatus(Context context, ResultCallback<AppBean<StickerBean>> callback);

    /**
              * 消息操作
             */
    void batchOperateMessages(String id, int type, ResultCallback<AppBean<String>> callback);

}
