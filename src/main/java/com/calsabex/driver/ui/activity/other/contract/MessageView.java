/*
 * View contract that MessagePresenterImpl drives. Each method receives the parsed result of one
 * MessageSource call, and the presenter calls it only from that call's success path.
 */
package com.calsabex.driver.ui.activity.other.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.MessageEntity;
import com.calsabex.driver.entity.StickerBean;

public interface MessageView extends BaseView {
    /**
     * 显示消息列表
     */
    void showMessages(AppBeans<MessageEntity> messageEntityAppBeans);

    /**
     * 显示车贴申请状态
     */
    void showSticker(AppBean<StickerBean> stickerBean);


    /**
     * 显示批量操作结果
     */
    void showBatchResult(AppBean<String> stringAppBean);


}
