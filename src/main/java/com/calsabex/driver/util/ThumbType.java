/*
 * Kinds of image file, each of which PathManager.getPath maps to its own directory.
 */
package com.calsabex.driver.util;

/**
 * 说明：图片文件的种类，决定保存的目录
 */
public enum ThumbType {
    TYPE_THUMB_IMAGE,
    TYPE_TEMP
}
