package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;

/** 贴纸列表 API */
public interface StickerListApi {
    /** 查询贴纸列表 */
    void queryStickers(Context context, ResultCallback<AppBean<StickerBean>> callback);
}
