/*
 * Stateless singleton that maps a ThumbType to a file path under the external storage root, e.g.
 * TYPE_TEMP and "a.jpg" give "<root>/calsabex/temp/a.jpg". It builds only the string and creates
 * no directory.
 */
package com.calsabex.driver.util;

import android.os.Environment;

import java.io.File;

/**
 * 说明：按图片种类给出保存路径：缩略图在 /calsabex/thumb/，临时图片在 /calsabex/temp/
 */
public class PathManager {

    private static final PathManager instance = new PathManager();

    public static PathManager getInstance() {
        return instance;
    }

    /**
     * 没有对应目录的种类返回 null
     */
    public String getPath(String fileName, ThumbType type) {
        String dir;
        if (type == ThumbType.TYPE_THUMB_IMAGE) {
            dir = "thumb";
        } else if (type == ThumbType.TYPE_TEMP) {
            dir = "temp";
        } else {
            return null;
        }
        return Environment.getExternalStorageDirectory() + "/calsabex/" + dir + File.separator + fileName;
    }
}
