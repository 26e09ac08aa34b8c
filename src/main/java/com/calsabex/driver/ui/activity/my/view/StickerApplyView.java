/*
 * Two display callbacks: an untyped AppBean for the apply result, and AppBean of StickerBean for
 * the ranking stickers.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;

/** 排名视图接口 */
public interface StickerApplyView extends BaseView {
    void showStickerApplyResult(AppBean result);
    void showRankingStickers(AppBean<StickerBean> result);
}
