package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;

/** 贴纸查询 API */
public interface StickerQueryApi {
    /** 查询贴纸列表 */
    void queryStickerList(Context context, ResultCallback<AppBean<StickerBean>> callback);

    /** 分页查询贴纸列表 */
    void queryStickerPage(int pageNo, int pageSize, ResultCallback<AppBean> callback);
}
