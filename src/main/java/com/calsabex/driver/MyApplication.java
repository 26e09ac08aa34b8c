/*
 * Application start-up for the driver app. It sets the crash handler first, then initialises
 * xUtils, the shared handler and image options, and push and messaging, and finally starts
 * LocationService. The static fields are filled here for other classes to read.
 */
package com.calsabex.driver;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.calsabex.core.base.BaseApplication;
import com.calsabex.driver.service.LocationService;
import com.calsabex.driver.util.CrashHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 说明：司机端应用
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;

    /**
     * 设备标识，上传文件时作为请求头 imei 发送
     */
    public static String serverUrl;

    /**
     * 极光推送的自定义消息（what = 996）与订单取消（what = 30）发到这里
     */
    public static Handler messageHandler;

    /**
     * 头像、银行图标的显示配置
     */
    public static DisplayImageOptions imageLoader2;

    /**
     * 列表图标的显示配置
     */
    public static DisplayImageOptions imageOptions;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so that getInstance already returns this object while the base
        // class initialises.
        instance = this;
        super.onCreate();
        // Installed before the remaining initialisation, so a failure in the steps below reaches
        // the crash handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
        //xUtils：文件上传（HttpUtil）与 @ViewInject 注入
        org.xutils.x.Ext.init(this);
        serverUrl = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Bound to the main looper, so messages posted to it run on the UI thread.
        messageHandler = new Handler(Looper.getMainLooper());
        // Both option sets cache in memory and on disk.
        imageLoader2 = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        //极光推送、即时通讯
        JPushInterface.init(this);
        JMessageClient.init(this);
        //定位服务：坐标存入偏好，出车时由接单池上报
        startService(new Intent(this, LocationService.class));
    }
}
