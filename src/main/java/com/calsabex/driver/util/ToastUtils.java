/*
 * Shows short toasts. showShort, showToast, showSuccessToast, showWarnToast and c all forward to
 * show unchanged, and showErrorCode adds the code to a fixed failure message. As with any Toast,
 * calls belong on a thread with a Looper, normally the main thread.
 */
package com.calsabex.driver.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 说明：Toast 提示
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccessToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarnToast(Context context, String msg) {
        show(context, msg);
    }

    public static void c(Context context, String msg) {
        show(context, msg);
    }

    /**
     * 地图搜索的错误码（1000 为成功）
     */
    public static void showErrorCode(Context context, int code) {
        show(context, "搜索失败，错误码：" + code);
    }
}
