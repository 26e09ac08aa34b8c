package com.calsabex.driver.ui.activity.my.view;

import android.content.Context;

import com.calsabex.driver.net.callback.ResultCallback;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;

import java.io.File;

/** 司机 API */
public interface DriverApi {
    /** 查询司机信息 */
    void queryDriverInfo(Context context, ResultCallback<AppBean<Driver>> callback);
    /** 上传头像 */
    void uploadAvatar(int memberId, File file, ResultCallback<AppBean<String>> callback);
}
