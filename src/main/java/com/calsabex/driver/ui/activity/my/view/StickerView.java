/*
 * Extends BaseView with one method receiving a single wrapped StickerBean result.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;

public interface StickerView extends BaseView {
    void showSticker(AppBean<StickerBean> stickerList);
}
