/*
 * Extends BaseView with one method receiving a single wrapped StickerBean, not a list.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;

public interface StickerListView extends BaseView{
    void showStickerList(AppBean<StickerBean> info);
}
