/*
 * Stores app settings and small objects in one private preferences file. putValue picks the typed
 * setter from the value's runtime class, writes null as a removal and writes anything else as its
 * toString text. getValue reads back with the getter that matches the default's class, and returns
 * the default untouched while the key is absent. The remaining methods are named keys on top of
 * these two; some take a Context and others use AppContextHolder's context. Writes go through
 * apply, so reads see them at once while the disk write happens later.
 */
package com.calsabex.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * 说明：SharedPreferences 存取，全部保存在同一个文件里。
 * int/long/float/boolean/String 按原类型保存，其它对象（如 Double 坐标）保存为字符串，
 * getValue 按默认值的类型读取。
 */
public class SharedPrefUtil {

    /**
     * Every key below shares this one file, so clearAll also clears the login and working flags.
     */
    private static final String FILE_NAME = "driver_prefs";

    private static final String KEY_LOGIN = "isLogin";

    /**
     * 内存中的登录状态
     */
    private static boolean loggedIn;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            // A null value removes the key, so a later getValue returns the caller's default.
            editor.remove(key);
        } else {
            // Other types, such as Double or String, are kept as text; a Double 30.5 is stored as
            // "30.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object getValue(Context context, String key, Object defValue) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(key)) {
            return defValue;
        }
        // The stored type must match the default's class. A key written as a String and read with
        // an Integer default makes SharedPreferences throw ClassCastException.
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Double) {
            // A Double default reads the stored text back, e.g. "30.5" becomes 30.5. Text that is
            // not a number throws NumberFormatException.
            return Double.valueOf(sp.getString(key, defValue.toString()));
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void clearAll(Context context) {
        prefs(context).edit().clear().apply();
    }

    /**
     * 对象以 JSON 保存
     */
    public static void putObject(Context context, String key, Object object) {
        // A null object removes the key instead of storing JSON.
        putValue(context, key, object == null ? null : JSON.toJSONString(object));
    }

    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = prefs(context).getString(key, null);
        // Parsed with fastjson into the given class; an absent key returns null.
        return json == null ? null : JSON.parseObject(json, clazz);
    }

    public static void setLogin(Context context, boolean login) {
        putValue(context, KEY_LOGIN, login);
    }

    public static void saveLoginState(Context context, boolean login) {
        setLogin(context, login);
    }

    public static void setLoginStatus(Context context, boolean login) {
        setLogin(context, login);
    }

    public static boolean isLogin(Context context) {
        // Unboxes getValue's result, which is false until setLogin has stored a value.
        return (boolean) getValue(context, KEY_LOGIN, false);
    }

    public static void setLoggedIn(boolean login) {
        // Only updates the in-memory field; nothing is written to the preferences file.
        loggedIn = login;
    }

    /**
     * 是否在接单（上班）
     */
    public static void setWorking(boolean working) {
        putValue(AppContextHolder.getContext(), "is_working", working);
    }

    public static boolean isWorking() {
        return (boolean) getValue(AppContextHolder.getContext(), "is_working", false);
    }

    /**
     * 是否从订单池进入
     */
    public static void setFromPool(boolean fromPool) {
        putValue(AppContextHolder.getContext(), "from_pool", fromPool);
    }

    /**
     * 订单池公告弹窗是否显示（点击或关闭后不再显示），与 AppPrefs 的公告步骤标记分开保存
     */
    public static void setNoticeVisible(boolean visible) {
        putValue(AppContextHolder.getContext(), "notice_popup_visible", visible);
    }

    public static boolean isNoticeVisible() {
        return (boolean) getValue(AppContextHolder.getContext(), "notice_popup_visible", true);
    }

    /**
     * 权限提示默认显示，直到用户确认
     */
    public static void setShowPermissionTip(boolean show) {
        putValue(AppContextHolder.getContext(), "show_permission_tip", show);
    }

    public static boolean isShowPermissionTip() {
        return (boolean) getValue(AppContextHolder.getContext(), "show_permission_tip", true);
    }

    /**
     * 保证金是否已足额
     */
    public static void setIsDeposit(Context context, Boolean deposit) {
        // A null flag is stored as false.
        putValue(context, "is_deposit", deposit != null && deposit);
    }
}
