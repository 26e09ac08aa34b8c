/*
 * Decodes, rotates, scales and re-encodes bitmaps, writing the results as files on external
 * storage. compressToSize fits an image into a width/height box from calcTargetSize, while
 * compressBySize fits it to a pixel-count budget. Both bake the EXIF rotation from getExifRotation
 * into the pixels before writing. saveThumbnail and compressBySide choose a destination via
 * PathHelper and FileUtils and then call those paths, and temporary JPEGs land in the getImageDir
 * directory.
 */
package com.calsabex.driver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.calsabex.driver.net.HttpCallBack;
import com.calsabex.driver.net.HttpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.calsabex.driver.util.AppContextHolder;
import com.calsabex.driver.util.FileProviderAuthority;
import com.calsabex.driver.util.StringUtils;

public class BitmapFileUtil {


    /**
     * Only the three pure rotations map to 90, 180 or 270 clockwise degrees; mirrored orientations
     * and every other value give 0.
     */
    public static float getExifRotation(int exifOrientation){
        float rotation = 0;
        switch (exifOrientation){
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;

        }
        return rotation;
    }




    /**
     * Mutable; compressToSize overwrites the fields of the Size it gets from calcTargetSize when
     * cropping.
     */
    public static class Size{
        public int width = 0;
        public int height = 0;

        public Size(int w, int h)
        {
            width = w;
            height = h;
        }
    }

    public static Bitmap decodeFile(String path) {
        return decodeFile(path, null);
    }

    /**
     * The forwarders below add nothing; decodeBitmap reports a missing file by returning null, not
     * by throwing.
     */
    public static Bitmap decodeBitmap(String path) throws IOException {
        return decodeFile(path);
    }

    public static Bitmap stringToBitmap(String base64) {
        return decodeBase64(base64);
    }

    public static void downloadImage(String url, String savePath) {
        downloadFile(url, savePath);
    }

    public static File saveBitmapToFile(Bitmap bitmap) {
        return saveTempBitmap(bitmap);
    }

    /**
     * 压缩为不超过 512 KB 的 JPEG 临时文件，失败返回 null
     */
    public static File compressToLimit(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality falls by 10 from 100 until the integer kilobyte count is at most 512 or quality
        // reaches 10, so there are at most nine re-encodes. Because of the integer division,
        // 525,311 bytes still counts as 512 and passes.
        while (baos.size() / 1024 > 512 && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File file = new File(getImageDir() + "/temp_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            baos.writeTo(out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing file or an OutOfMemoryError is printed and yields null. Null options mean
     * defaults, and a failed close in finally is ignored.
     */
    public static Bitmap decodeFile(String path, BitmapFactory.Options option) {
        FileInputStream fs = null;
        Bitmap bf = null;
        try {
            File file = new File(path);
            fs = new FileInputStream(file);
            bf = BitmapFactory.decodeStream(fs, null, option);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch(OutOfMemoryError e) {
            e.printStackTrace();
        }
        finally {
            try {
                fs.close();
            } catch (Exception e) {
            }
        }
        return bf;
    }

    /**
     * Writes a quality-100 JPEG named by the current millisecond and returns the file, or null if
     * anything throws, including a null bitmap. The finally close covers the failure paths.
     */
    public static File saveTempBitmap(Bitmap bitmap) {
        File file = null;

        String path = getImageDir()+"/temp_" + System.currentTimeMillis() + ".jpg";
        file = new File(path);

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Derives the thumbnail path from the source name (context is not passed on) and fits the
     * image to the thumbWidth × thumbHeight box at JPEG quality 60. When compression fails it
     * deletes the created file and returns null.
     */
    public static String saveThumbnail(Context context, File src) {
        String path = PathHelper.resolvePath(src.getName(), ThumbType.TYPE_THUMB_IMAGE);
        File file = FileUtils.createFile(path);
        if (file == null) {
            return null;
        }

        boolean result = compressToSize(src, file,
                BitmapFileUtil.thumbWidth(), BitmapFileUtil.thumbHeight(),
                Bitmap.CompressFormat.JPEG, 60);

        if (!result) {
            FileUtils.deleteFile(path);
            return null;
        }
        return path;
    }

    /**
     * newName is only checked to look like an image name; the temp file takes its extension from
     * the source path, even though the data is JPEG.
     */
    public static File compressBySide(File src, String newName) {
        String path = src.getPath();
        if (!isImageName(newName)) {
            return null;
        }

        File file = FileUtils.createFile(tempPath(
                FileProviderAuthority.getExtension(path)));
        if (file == null) {
            return null;
        }

        // Acts as a pixel budget of 720 × 720 = 518,400 in compressBySize, not as a per-side
        // limit.
        int side = 720;

        boolean r = compressBySize(src, file, side,
                Bitmap.CompressFormat.JPEG, 60);
        return r ? file : null;
    }

    /**
     * Returns true only once dest is flushed; OutOfMemoryError or IOException give false. Both
     * bitmaps are recycled in finally, and the isRecycled checks prevent a double recycle when no
     * new bitmap was made.
     */
    public static Boolean compressToSize(File src, File dest, int maxWidth, int maxHeight,
                                         Bitmap.CompressFormat format, int quality) {
        Boolean result = false;
        Bitmap resized = null;
        Bitmap rotated = null;
        BufferedOutputStream bos = null;

        try {
            int[] sideSize = ImageDecoder.getImageSizeFromFile(src);
            Size targetSize = calcTargetSize(sideSize[0], sideSize[1], maxWidth, maxHeight);

            resized = ImageDecoder.decodeFileScaled(src.getPath(),
                    targetSize.width, targetSize.height);
            if (resized == null) {
                return result;
            }

            ExifInterface exifInterface = new ExifInterface(src.getAbsolutePath());
            int orientationType = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            float rotation = getExifRotation(orientationType);

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);

            float scale = 1;
            // Recalculates only when the decoded bitmap is not already the target size and fails
            // the test width >= maxHeight with height <= maxWidth.
            if (!((resized.getWidth() >= maxHeight && resized.getHeight() <= maxWidth) || (resized.getWidth() >= maxHeight && resized.getHeight() <= maxWidth))
                    && !(resized.getWidth() == targetSize.width && resized.getHeight() == targetSize.height))
            {
                float scaleX = ((float) targetSize.width) / ((float) resized.getWidth());
                float scaleY = ((float) targetSize.height) / ((float) resized.getHeight());
                // Uses the larger factor and shrinks the crop on the other axis. Example: decoded
                // 200 × 160 with target 256 × 192 gives scaleX 1.28 and scaleY 1.2, so the crop is
                // 200 × 150 and the matrix scales it to 256 × 192.
                if(scaleX>=scaleY){
                    scale = scaleX;
                    targetSize.width = resized.getWidth();
                    targetSize.height = (int) (targetSize.height/scale);
                }else{
                    scale = scaleY;
                    targetSize.width = (int) (targetSize.width/scale);
                    targetSize.height = resized.getHeight();

                }
            }

            matrix.postScale(scale, scale);
            // Without rotation or scaling the decoded bitmap is written as is. Otherwise
            // createBitmap takes the top-left targetSize region and applies rotate-then-scale.
            if(rotation==0&&scale==1){
                rotated = resized;
            }else{
                rotated = Bitmap.createBitmap(resized, 0, 0, targetSize.width, targetSize.height, matrix, true);
            }
            bos = new BufferedOutputStream(new FileOutputStream(dest));
            rotated.compress(format, quality, bos);
            bos.flush();
            result = true;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e){
            e.printStackTrace();
        }
        finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(resized!=null&&!resized.isRecycled()){
                resized.recycle();
            }
            if(rotated!=null&&!rotated.isRecycled()){
                rotated.recycle();
            }
        }
        return result;
    }

    /**
     * Decodes with a sample size from ImageSizeUtil for a pixel budget of maxSize squared, then
     * rotates per EXIF and only ever scales down. Returns false on any Exception or
     * OutOfMemoryError outside the inner fallback.
     */
    public static Boolean compressBySize(File src, File dest,  int maxSize,
                                         Bitmap.CompressFormat format, int quality) {
        Boolean result = false;
        try {
            Bitmap rotatedBp = null;
            int nSamplerSize = ImageSizeUtil.calcSampleSizeOf(src.getAbsolutePath(),
                    maxSize*maxSize);
            Bitmap bp = ImageDecoder.decodeFileSampled(src.getPath(), nSamplerSize);
            if (bp == null) {
                return result;
            }
            ExifInterface exifInterface = new ExifInterface(src.getAbsolutePath());
            int orientationType = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            float rotation = getExifRotation(orientationType);
            // Factor that brings the area to maxSize squared. With maxSize 720 and a 1440 × 1080
            // sample, sqrt(518,400 / 1,555,200) ≈ 0.577, giving about 831 × 623; factors of 1 or
            // more are not applied.
            float scale = (float)Math.sqrt((float)maxSize*(float)maxSize/ (float)((float)bp.getWidth()*(float)bp.getHeight()));
            if(rotation==0&&scale>=1){
                rotatedBp = bp;
            }else{
                try {
                    Matrix matrix = new Matrix();
                    if(rotation!=0){
                        matrix.postRotate(rotation);
                    }
                    if(scale<1){
                        matrix.postScale(scale,scale);
                    }
                    rotatedBp = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix, true);
                } catch (OutOfMemoryError e) {
                    // 内存不足时直接保存未旋转缩放的图片
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(dest));
                    bp.compress(format, quality, bos);
                    bos.flush();
                    bos.close();
                    result = true;
                    if(!bp.isRecycled()){
                        bp.recycle();
                    }
                    return result;
                }
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(dest));
            rotatedBp.compress(format, quality, bos);
            bos.flush();
            bos.close();
            result = true;
            if(!bp.isRecycled()){
                bp.recycle();
            }
            if(!rotatedBp.isRecycled()){
                rotatedBp.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Works in portrait terms: the short side is compared with maxHeight and the long side with
     * maxWidth, then the result is swapped back. A non-positive source size gives a maxHeight
     * square.
     */
    public static Size calcTargetSize(float srcWidth, float srcHeight, float maxWidth, float maxHeight) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            int min = (int)maxHeight;
            return new Size(min, min);
        }

        boolean bswap = false;
        if (srcHeight < srcWidth) {
            bswap = true;
            float w = srcWidth;
            float h = srcHeight;
            srcWidth = h;
            srcHeight = w;
        } else {
            bswap = false;
        }

        float nw = srcWidth;
        float nh = srcHeight;

        // A short side below maxHeight is raised to it and the long side scaled in proportion,
        // capped at maxWidth. With maxWidth 556 and maxHeight 256, a 200 × 300 source becomes 256
        // × 384.
        if (srcWidth < maxHeight) {
            nw = maxHeight;
            nh = maxHeight / srcWidth * srcHeight;
            if (nh > maxWidth) {
                nh = maxWidth;
            }
        } else if (srcHeight > maxWidth) {
            // A long side above maxWidth is cut to it and the short side scaled, floored at
            // maxHeight. Example: 4000 × 3000 swaps to 3000 × 4000, becomes about 417 × 556, and
            // returns as about 556 × 417.
            nw *= maxWidth / srcHeight;
            nh = maxWidth;
            if (nw < maxHeight) {
                nw = maxHeight;
            }
        }

        if (bswap) {
            float temp = nw;
            nw = nh;
            nh = temp;
        }

        return new Size((int)nw, (int)nh);
    }


    /**
     * Both thumbnail sides are fixed fractions of WindowUtil.screenWidth, truncated; a 1080-pixel
     * screen gives 556 wide and 256 high (thumbHeight).
     */
    public static int thumbWidth() {
        int w = (int) (WindowUtil.screenWidth * 0.515625);
        return w;
    }

    public static int thumbHeight() {
        int h = (int) (WindowUtil.screenWidth * 0.2375);
        return h;
    }



    public static String getAvatarDir() {
        String dirPath = Environment.getExternalStorageDirectory()
                + "/calsabex/avatar/";
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirPath;
    }
    /**
     * FILE_NAME copies AVATAR_FILE_NAME once at class initialisation; reassigning either field
     * later does not change the other.
     */
    public static String AVATAR_FILE_NAME = "avatar.jpg";
    // 裁剪后的头像文件名
    public static String FILE_NAME = AVATAR_FILE_NAME;
    /**
     * Uses the literal avatar.jpg, so reassigning AVATAR_FILE_NAME does not move this path.
     */
    public static String getAvatarPath() {
        return getAvatarDir() + File.separator + "avatar.jpg";
    }

    /**
     * Case-insensitive substring test, so "photo.JPG" and "png_list.txt" both match; a null name
     * throws NullPointerException.
     */
    public static boolean isImageName(String filename) {
        String img = filename.toLowerCase();
        return img.contains("jpg") || img.contains("jpeg")
                || img.toLowerCase().contains("png")
                || img.toLowerCase().contains("bmp")
                || img.toLowerCase().contains("gif");
    }

    /**
     * Builds a unique temp_image_ name with the given extension under ThumbType.TYPE_TEMP.
     */
    private static String tempPath(String format) {
        String path = PathHelper.resolvePath(AppContextHolder.getContext(),
                "temp_image_" + StringUtils.uniqueName() + "." + format,
                ThumbType.TYPE_TEMP);
        return path;
    }

    private static String getImageDir() {
        String dirPath = Environment.getExternalStorageDirectory()
                + "/calsabex/image/";
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirPath;
    }


    //base64字符串转Bitmap
    public static Bitmap decodeBase64(String base64){
        // Malformed Base64 throws IllegalArgumentException, which is caught, and undecodable bytes
        // make BitmapFactory return null; either way the result is null.
        byte[] bits = new byte[0];
        Bitmap bitmap = null;
        try {
            bits = Base64.decode(base64,Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bits, 0, bits.length);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns without waiting and nothing reaches the caller; the callback only defers errors to
     * the base class and logs progress.
     */
    public static void downloadFile(String url,String savePath){
        HttpUtil.getInstance().downLoadFile(url, savePath, new HttpCallBack<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                super.onLoading(total, current, isDownloading);
                Log.e("onLoading", "total:" + total + "   >>>   " + current);
            }
        });
    }

}
