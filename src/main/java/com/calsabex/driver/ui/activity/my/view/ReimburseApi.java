/*
 * Declares calls to fetch a ReimburseEntity, upload a list of image files tagged by an integer
 * type, and submit a claim. The upload returns a wrapped string through the upload callback
 * variant.
 */
package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.ReimburseEntity;

import java.io.File;
import java.util.List;

import com.calsabex.driver.net.callback.ResultCallback;

public interface ReimburseApi {
    void fetchReimburseList(Context context, ResultCallback<AppBean<ReimburseEntity>> callback);
    void uploadReimburseImages(List<File> imgs, int types, ResultCallback.UploadCallback<AppBean<String>> callback);
    void submitReimburse(int id, String images, double name, String desc, String phone, ResultCallback<AppBean> callback);
}
