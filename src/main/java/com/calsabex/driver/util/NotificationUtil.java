/*
 * Checks whether the app may post notifications and sends the user to system settings to change
 * it. openNotificationSettings opens the app's notification page, and handlePermissionDenied shows
 * a toast and opens the app's details page.
 */
package com.calsabex.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 说明：通知权限
 */
public class NotificationUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * 权限被拒绝：提示并打开本应用的设置页，由用户手动开启
     */
    public static void handlePermissionDenied(Activity activity) {
        ToastUtils.show(activity, "权限被拒绝，请在设置中开启");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
