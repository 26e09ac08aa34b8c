/*
 * Declares one call that takes a context and returns a single wrapped StickerBean through a
 * callback.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;

import com.calsabex.driver.net.callback.ResultCallback;

public interface StickerApi {
    void fetchStickers(Context context, ResultCallback<AppBean<StickerBean>> callback);
}
