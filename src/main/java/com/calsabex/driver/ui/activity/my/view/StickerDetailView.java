/*
 * Extends BaseView with a showLoading hook and four receivers: a StickerBean, an uploaded string
 * result, and two untyped results.
 */
package com.calsabex.driver.ui.activity.my.view;

import com.calsabex.core.base.BaseView;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;

public interface StickerDetailView extends BaseView {
    void showLoading();
    void showStickerDetail(AppBean<StickerBean> result);
    void showUploadResult(AppBean<String> result);
    void showPostResult(AppBean appBean);
    void showDeleteResult(AppBean appBean);
}
