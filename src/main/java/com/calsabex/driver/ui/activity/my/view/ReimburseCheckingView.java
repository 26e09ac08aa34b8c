/*
 * Declares a single display callback that receives the sticker result wrapped in AppBean.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;

/**
 * 多版本贴纸视图接口
 */
public interface ReimburseCheckingView extends BaseView {

    void showStickers(AppBean<StickerBean> result);
}
