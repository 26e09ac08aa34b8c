/*
 * One display callback that takes the sticker detail response as AppBean of StickerBean.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;

/** 贴纸详情 */
public interface StickerCheckingView extends BaseView {
    void showStickerDetail(AppBean<StickerBean> result);
}
