/*
 * Plain holder for a named group of image items; nothing here keeps count equal to images.size().
 */
package com.calsabex.driver.util;

import com.calsabex.driver.entity.ImageItem;

import java.util.List;

public class ImageGroup {
    public int count = 0;
    public String name;
    public List<ImageItem> images;
}
