/*
 * Declares four calls: fetch a StickerBean, upload image files tagged by an integer type, update a
 * sticker with string sticker and attachment values, and query by status and type. Only the upload
 * uses the upload callback variant, returning a wrapped string.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;

import java.io.File;
import java.util.List;

import com.calsabex.driver.net.callback.ResultCallback;

public interface StickerUploadApi {
    void fetchStickerDetail(Context context,
                            ResultCallback<AppBean<StickerBean>> callback);
    void uploadStickerImages(List<File> files, int type,
                             ResultCallback.UploadCallback<AppBean<String>> callback);
    void updateSticker(int type, String sticker, String attachment,
                       ResultCallback<AppBean> callback);
    void fetchStickerStatus(int status, int type,
                            ResultCallback<AppBean> callback);
}
