/*
 * View contract that StickerPresenterImpl calls with the parsed sticker status response.
 */
package com.calsabex.driver.ui.activity.other.contract;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;

public interface StickerView extends BaseView {
    void showSticker(AppBean<StickerBean> stickerBean);
}
