/*
 * Reports whether a context can still be used: an Activity only while it is neither finishing nor
 * destroyed, and any other context only when it is non-null.
 */
package com.calsabex.driver.widget.photopicker.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 图片选择的工具方法
 */
public class PickerUtils {

    /**
     * 界面已关闭或正在关闭时不再加载图片
     */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
