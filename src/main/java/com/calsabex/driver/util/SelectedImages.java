/*
 * Holds the app-wide list of chosen images and a count as static state; loadBitmap only forwards
 * to BitmapFileUtil.decodeBitmap.
 */
package com.calsabex.driver.util;

import android.graphics.Bitmap;

import com.calsabex.driver.entity.ImageItem;

import java.io.IOException;
import java.util.ArrayList;

public class SelectedImages {
    public static final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public static int selectedCount = 0;

    public static Bitmap loadBitmap(String filePath) throws IOException {
        return BitmapFileUtil.decodeBitmap(filePath);
    }
}
