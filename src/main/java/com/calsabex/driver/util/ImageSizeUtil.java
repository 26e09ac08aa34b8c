/*
 * Picks a power-of-two BitmapFactory inSampleSize by doubling from 1 until the scaled image fits a
 * bound. calcSampleSizeOf first reads only the image bounds from the file.
 */
package com.calsabex.driver.util;

import android.graphics.BitmapFactory;

/**
 * 说明：计算图片解码的采样率 inSampleSize（2 的幂）
 */
public class ImageSizeUtil {

    /**
     * 宽高都不超过 maxWidth × maxHeight 的最小采样率
     */
    public static int calcSampleSizeFit(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        // A bound of 0 or less is ignored. For 4000×3000 within 1080×1920, sizes 1 and 2 leave the
        // width over 1080, while 4 gives 1000×750, so the result is 4.
        while ((maxWidth > 0 && width / sampleSize > maxWidth)
                || (maxHeight > 0 && height / sampleSize > maxHeight)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * 像素总数不超过 maxPixels 的最小采样率
     */
    public static int calcSampleSizeOf(String path, int maxPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For 4000×3000 and 2,000,000 pixels: 12,000,000 at 1, 3,000,000 at 2 and 750,000 at 4, so
        // the result is 4. The long cast keeps the product from overflowing int.
        while (maxPixels > 0 && (long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
