/*
 * Encodes a Bitmap as PNG bytes in memory and can recycle it; bmpToByteArray and bitmapToBytes
 * only call toThumbData.
 */
package com.calsabex.driver.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 说明：分享缩略图转字节数组
 */
public class BitmapUtils {

    /**
     * recycle 为 true 时转换后回收 bitmap
     */
    public static byte[] toThumbData(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            // Recycling comes after compressing because the pixels are already written to the
            // stream by then; the caller must not use a recycled bitmap.
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean recycle) {
        return toThumbData(bitmap, recycle);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        return toThumbData(bitmap, recycle);
    }
}
