/*
 * Supplies the FileProvider authority and the directories that image files are written to,
 * creating a directory on first request. getCacheDir is the single source for the cache path, and
 * getTargetDir, getDirectory, getPath and value all return its result. The other helpers read a
 * raw text resource and take a file extension from a path.
 */
package com.calsabex.driver.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 说明：FileProvider 的 authority 与图片目录
 */
public class FileProviderAuthority {

    /**
     * 与清单中 FileProvider 的 android:authorities 一致
     */
    public static final String AUTHORITY = "com.calsabex.driver.fileprovider";

    /**
     * 图片压缩的输出目录（应用的缓存目录）
     */
    public static String getCacheDir() {
        Context context = AppContextHolder.getContext();
        // The app's external cache directory is preferred. When external storage is unavailable
        // that call returns null, and the internal cache directory is used instead.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getTargetDir() {
        return getCacheDir();
    }

    public static String getDirectory() {
        return getCacheDir();
    }

    public static String getPath() {
        return getCacheDir();
    }

    public static String getAuthority() {
        return AUTHORITY;
    }

    public static String value() {
        return getCacheDir();
    }

    /**
     * 拍照图片的目录，以 / 结尾
     */
    public static String getImageDir() {
        String dirPath = Environment.getExternalStorageDirectory() + "/calsabex/image/";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * 在目录 dir 下建文件 name（目录不存在时先创建）
     */
    public static File createFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Only the parent directory is created; the returned File names a file that need not exist
        // yet.
        return new File(folder, name);
    }

    public static File createFile(String dir, String name, String extension) {
        return createFile(dir, name + "." + extension);
    }

    /**
     * 读取 res/raw 下的文本文件
     */
    public static String readRawFile(int rawResId) {
        try (InputStream in = AppContextHolder.getContext().getResources().openRawResource(rawResId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The whole resource is buffered in memory and decoded as UTF-8. Any read error yields
            // an empty string.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 文件扩展名（不含点），没有时为 jpg
     */
    public static String getExtension(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        // A dot counts only when it is not the last character and no slash follows it. So
        // "a/b.png" gives "png", while "a.b/c", "x." and null all give "jpg".
        if (dot < 0 || dot == path.length() - 1 || path.indexOf('/', dot) >= 0) {
            return "jpg";
        }
        return path.substring(dot + 1);
    }
}
