/*
 * Points to the single avatar file under BitmapFileUtil.getAvatarPath(); getAvatarPath ignores
 * userName and returns that same path.
 */
package com.calsabex.driver.util;

import java.io.File;

/**
 * 说明：本地缓存的头像文件。本机只缓存当前登录司机的头像（登录时下载到 BitmapFileUtil.getAvatarPath()）
 */
public class AvatarPathUtil {

    public static String getAvatarPath(String userName) {
        return BitmapFileUtil.getAvatarPath();
    }

    public static File getAvatarFile() {
        return new File(BitmapFileUtil.getAvatarPath());
    }
}
