/*
 * Gives code that has no Activity the MyApplication instance as a Context; getAppContext simply
 * calls getContext.
 */
package com.calsabex.driver.util;

import android.content.Context;

import com.calsabex.driver.MyApplication;

/**
 * 说明：全局的应用 Context，供没有 Activity 可用的地方使用
 */
public class AppContextHolder {

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    public static Context getAppContext() {
        return getContext();
    }
}
