/*
 * Application entry point that sets up DialogManager, configures the shared Universal Image
 * Loader, and builds one DisplayImageOptions that caches in memory and on disk for app-wide use.
 */
package com.calsabex.core.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import com.calsabex.driver.net.dialog.DialogManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * 说明：应用的基类
 */
public class BaseApplication extends MultiDexApplication {

    /**
     * 初始化图片加载器
     */
    public static void initImageLoader(Context context) {
        // Configures the image loader once. QueueProcessingType.LIFO makes the most recently queued task run
        // first.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);
        // Runs loader threads at priority 3 and keeps only one decoded size per image in the
        // memory cache; disk cache files are named by the MD5 of the image URI.
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoaderConfiguration configuration = config.build();
        // Installs the configuration on the object from ImageLoader.getInstance(), the same call that
        // supplies imageLoader.
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * 可全局使用的图片加载对象，配置见{@link #initImageLoader(Context)}。
     */
    public static final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 统一的图片下载配置对象
     */
    public static DisplayImageOptions displayOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        DialogManager.init();
        // The loader is configured before displayOptions is built, and displayOptions stays null
        // until this method assigns it, so any read before onCreate sees null.
        initImageLoader(getApplicationContext());
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory();
        builder.cacheOnDisc();
        displayOptions = builder.build();
    }
}
