/*
 * Decodes image files at reduced size and reads image dimensions without loading pixels.
 * decodeFileScaled reads the bounds through getImageSizeFromPath and lets
 * ImageSizeUtil.calcSampleSizeFit pick a sample size for the given maximums. It then decodes
 * through decodeFileSampled, which uses RGB_565 and returns null on OutOfMemoryError. The size
 * helpers return {width, height} arrays, and createVideoThumbnailIfAbsent writes a small video
 * thumbnail only when the target file is missing.
 */
package com.calsabex.driver.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageDecoder {
	
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Bitmap decodeWithReuse(Bitmap reuseBitmap_, BitmapFactory.Options options_, String path_) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Bitmap inBitmap_ = options_.inBitmap;
            if (reuseBitmap_ != inBitmap_ && inBitmap_ != null) {
                inBitmap_.recycle();
                options_.inBitmap = null;
            }
        }
        if (reuseBitmap_ == null) {
            try {
                reuseBitmap_ = BitmapFactory.decodeFile(path_, options_);
            } catch (OutOfMemoryError error_) {
                error_.printStackTrace();
            }
        }
        return reuseBitmap_;
    }

    public static Bitmap decodeFileSampled(String path_, int baseSize_) {
        Bitmap retBitmap_ = null;

        BitmapFactory.Options options_ = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. inSampleSize 4 turns a
        // 4000x3000 file into about 1000x750, so memory falls by roughly 32 times against a full
        // ARGB decode.
        options_.inPreferredConfig = Bitmap.Config.RGB_565;
        options_.inSampleSize = baseSize_;
        try {
            retBitmap_ = BitmapFactory.decodeFile(path_, options_);
        } catch (OutOfMemoryError oom_) {
            oom_.printStackTrace();	// If encounter OutOfMemoryError return null
            return null;
        }
        // options_.inBitmap is never set in this method, so decodeWithReuse only retries the
        // decode when the first attempt returned null without an error.
        return decodeWithReuse(retBitmap_, options_, path_);
    }

    public static Bitmap decodeFileScaled(String path_, int maxWidth_, int maxHeight_) {
        Bitmap retBitmap_ = null;

        int sampleSize_ = ImageDecoder.computeSampleSize(path_, maxWidth_, maxHeight_);
        retBitmap_ = decodeFileSampled(path_, sampleSize_);

        return retBitmap_;
    }

    public static String createVideoThumbnailIfAbsent(String videoPath_, String thumbPath_) {
        // thumbPath_ is returned in every case, so the returned path may not exist if the
        // thumbnail could not be created or saved.
        if (!FileUtils.fileExists(thumbPath_)) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath_, MediaStore.Video.Thumbnails.MICRO_KIND);
            if (bitmap != null) {
                FileUtils.saveBitmap(bitmap, thumbPath_, true);
            }
        }
        return thumbPath_;
    }

    /**
     * 获取图片文件的宽高
     */
    public static int[] getImageSizeFromFile(File file_){
        FileInputStream fis_ = null;
        // {0, 0} is returned when the file cannot be opened. The stream is closed in finally
        // whether or not the bounds decode succeeds.
        int[] result_ = {0, 0};
        try {
            fis_ = new FileInputStream(file_);
            result_ = getImageSizeFromStream(fis_);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if(null != fis_) {
                    fis_.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result_;
    }

    /**
     * 获取输入流中图片的宽高
     */
    public static int[] getImageSizeFromStream(InputStream is_){
        BitmapFactory.Options options_ = new BitmapFactory.Options();
        // This is a bounds-only decode: outWidth and outHeight are filled, but no bitmap is
        // allocated. The stream is read here but not closed; the caller closes it.
        options_.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is_, null, options_);
        int width_ = options_.outWidth;
        int height_ = options_.outHeight;
        return new int[] {width_, height_};
    }

    /**
     * 获取指定路径图片的宽高
     */
    public static int[] getImageSizeFromPath(String path_){
        BitmapFactory.Options options_ = new BitmapFactory.Options();
        options_.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path_, options_);
        int width_ = options_.outWidth;
        int height_ = options_.outHeight;
        return new int[] {width_, height_};
    }

    /**
     * 计算采样率
     */
    public static int computeSampleSize(String path_, int maxWidth_, int maxHeight_) {
        // The sample size comes from the file's real dimensions read without loading pixels;
        // calcSampleSizeFit fits them to the maximums.
        int[] imageSize_ = getImageSizeFromPath(path_);
        return ImageSizeUtil.calcSampleSizeFit(imageSize_[0], imageSize_[1], maxWidth_, maxHeight_);
    }
}
