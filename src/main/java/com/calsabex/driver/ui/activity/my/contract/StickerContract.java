/*
 * Adapts StickerView so that sticker screens implement one callback, onStickerLoaded, instead of
 * showSticker.
 */
package com.calsabex.driver.ui.activity.my.contract;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.view.StickerView;

/**
 * Sticker screens driven by my.presenter.StickerPresenter, which answers through showSticker.
 */
public interface StickerContract {

    interface IView extends StickerView {
        void onStickerLoaded(AppBean<StickerBean> bean);

        @Override
        default void showSticker(AppBean<StickerBean> bean) {
            // Forwards the bean unchanged. A screen that overrides showSticker would no longer
            // reach onStickerLoaded.
            onStickerLoaded(bean);
        }
    }
}
