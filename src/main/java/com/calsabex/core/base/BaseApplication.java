package com.calsabex.core.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import c.k.a.b.j.g_2;

import com.calsabex.core.widget.dialog.util.DialogManager;

/**
 * 说明：应用的基类
 */
public class BaseApplication extends MultiDexApplication {

    /**
     * 初始化图片加载器
     */
    public static void initImageLoader(Context context) {
        // Configures the image loader once. g_2.LIFO makes the most recently queued task run
        // first.
        c.k.a.b.e_2.b_2 config = new c.k.a.b.e_2.b_2(
                context);
        config.a(3);
        config.b();
        config.a(new c.k.a.a.a.c.c_2());
        config.a(g_2.LIFO);
        c.k.a.b.e_2 configuration = config.a();
        // Installs the configuration on the object from c.k.a.b.d_2.b(), the same call that
        // supplies imageLoader.
        c.k.a.b.d_2.b().a(configuration);
    }

    /**
     * 可全局使用的图片加载对象，配置见{@link #initImageLoader(Context)}。
     */
    public static final c.k.a.b.d_2 imageLoader = c.k.a.b.d_2.b();
    /**
     * 统一的图片下载配置对象
     */
    public static c.k.a.b.c_2 displayOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        DialogManager.init();
        // The loader is configured before displayOptions is built. displayOptions stays null until
        // this onCreate has run.
        initImageLoader(getApplicationContext());
        c.k.a.b.c_2.b_2 builder = new c.k.a.b.c_2.b_2();
        builder.b();
        builder.c();
        displayOptions = builder.a();
    }
}
