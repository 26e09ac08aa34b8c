/*
 * Resolves a file name and ThumbType to a full path through PathManager and creates that path's
 * parent directories.
 */
package com.calsabex.driver.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class PathHelper {

    public static String resolvePath(Context context, String path,
                                     ThumbType type){
        return resolvePath(context, path, type, true);
    }

    public static String resolvePath(String path, ThumbType type){
        return resolvePath(null, path, type, false);
    }

    /**
     * Returns null when PathManager yields an empty path. Otherwise it creates missing parent
     * directories without checking whether mkdirs succeeds, and returns the path without creating
     * the file itself.
     */
    private static String resolvePath(Context context, String path,
                                     ThumbType type, boolean checkThumb){

        String resolvedPath = PathManager.getInstance().getPath(path, type);
        if (TextUtils.isEmpty(resolvedPath)) {
            return null;
        }

        File file = new File(resolvedPath);
        File path_output = file.getParentFile();
        if (path_output != null && !path_output.exists()) {
            path_output.mkdirs();
        }

        return resolvedPath;
    }
}
