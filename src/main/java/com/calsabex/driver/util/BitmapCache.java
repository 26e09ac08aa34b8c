/*
 * Decodes small bitmaps from file paths on background threads and keeps them in a per-instance map
 * of soft references. displayBitmap prefers the thumbnail path, answers at once from the cache,
 * and otherwise starts a new thread that decodes, caches and posts the result to the main thread.
 */
package com.calsabex.driver.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 相册缩略图缓存：后台按路径解码小图并缓存，解码完成后在主线程回调
 */
public class BitmapCache {
    private static final int THUMB_SIZE = 256;
    /**
     * Soft references let the system reclaim bitmaps under memory pressure; a cleared entry reads
     * as a miss in get. The worker threads and callers share the map, so every access synchronizes
     * on it.
     */
    private final Map<String, SoftReference<Bitmap>> cache = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageCallback {
        /**
         * @param params params[0] 为原图路径
         */
        void imageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
    }

    /**
     * 有缩略图时解码缩略图，否则按比例缩小解码原图
     */
    public void displayBitmap(final ImageView imageView, String thumbPath, final String sourcePath, final ImageCallback callback) {
        final String path = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap cached = get(path);
        if (cached != null) {
            // On a hit the callback runs synchronously on the calling thread. On a miss it runs
            // later, on the main thread.
            callback.imageLoaded(imageView, cached, sourcePath);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeThumb(path);
                if (bitmap != null) {
                    synchronized (cache) {
                        // Only non-null bitmaps are cached, so a failed decode is tried again on
                        // the next request.
                        cache.put(path, new SoftReference<>(bitmap));
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback still runs when decoding failed, and then it receives a
                        // null bitmap.
                        callback.imageLoaded(imageView, bitmap, sourcePath);
                    }
                });
            }
        }).start();
    }

    private Bitmap get(String path) {
        synchronized (cache) {
            SoftReference<Bitmap> ref = cache.get(path);
            return ref == null ? null : ref.get();
        }
    }

    private static Bitmap decodeThumb(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size while halving again would keep both sides at least 256. For a
        // 1024x768 image, sample goes from 1 to 2 and stops because 768/4 is 192, giving a 512x384
        // bitmap.
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
