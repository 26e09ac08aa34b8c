// Stand-in for the JPush Android client (cn.jpush.android), not served and needing the push server: keeps this device's alias and
// delivers as the SDK does: alias results to the RECEIVE_MESSAGE receivers, pushes as broadcasts
// with the SDK's actions and extras to the receivers the manifest registers.
// Hook for tests and the backend stand-in: push(alias, action, extras).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static Context appContext;
    private static volatile String alias;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        init(context);
        alias = newAlias;
        aliasResult(newAlias, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        init(context);
        String old = alias;
        alias = null;
        aliasResult(old, sequence);
    }

    private static void aliasResult(String value, int sequence) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.putExtra("alias", value);
        intent.putExtra("sequence", sequence);
        intent.putExtra("errorCode", 0);
        send(intent);
    }

    /**
     * Delivers a push sent to {@code toAlias} (null = to every device) with the given SDK action
     * and extras; returns false when it does not reach this device (SDK not started, other alias).
     */
    public static boolean push(String toAlias, String action, Map<String, String> extras) {
        if (appContext == null || (toAlias != null && !toAlias.equals(alias))) {
            return false;
        }
        Intent intent = new Intent(action);
        for (Map.Entry<String, String> e : extras.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        send(intent);
        return true;
    }

    private static void send(final Intent intent) {
        if (appContext == null) return;
        intent.addCategory(appContext.getPackageName()).setPackage(appContext.getPackageName());
        new Handler(Looper.getMainLooper()).post(() -> appContext.sendBroadcast(intent));
    }
}
