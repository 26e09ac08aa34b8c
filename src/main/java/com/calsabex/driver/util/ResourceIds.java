/*
 * Looks up resource IDs by name and type in the app's own package through Resources.getIdentifier.
 * init must run first, because it stores the package name and Resources that every getter uses.
 */
package com.calsabex.driver.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 获取资源Id的帮助类
 */
public class ResourceIds {
    private static String packageName;
    private static Resources resources;

    public static void init(Context context) {
        packageName = context.getPackageName();
        resources = context.getResources();
    }

    public static int getViewId(String name) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        int id = resources.getIdentifier(name, "id", packageName);
        return id;
    }

    public static int getStringId(String name) {
        int id = resources.getIdentifier(name, "string", packageName);
        return id;
    }

    /**
     * 获取文字
     */
    public static String getStringValue(String name) {
        int id = getStringId(name);
        // A 0 ID from a missing name makes getString throw Resources.NotFoundException.
        return resources.getString(id);
    }

    public static int getLayoutId(String name) {
        int id = resources.getIdentifier(name, "layout", packageName);
        return id;
    }

    public static int getDrawableId(String name) {
        int id = resources.getIdentifier(name, "drawable", packageName);
        return id;
    }

    public static int getDimenId(String name) {
        int id = resources.getIdentifier(name, "dimen", packageName);
        return id;
    }
}
