/*
 * Describes one picture entry by its paths, size, id and a selected flag, each stored and returned
 * unchanged by plain accessors.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 相册info类
 */

public class PhotoInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps the stream id the same when fields are added or removed.
     * Older serialized instances still load, with any new fields at their defaults.
     */
    private static final long serialVersionUID = 1L;
    /** 图片路径 */
    private String filePath;
    /** 图片大小  */
    private long size;
    /** 图片数据库id (不一定有数据库) */
    private int imageId;
    /** true 选中  false 未选中 */
    private boolean choose = false;
    /**
     * absolutePath is set independently of filePath, and nothing here derives one from the other.
     */
    private String absolutePath;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getImageId() {
        return imageId;
    }

    public long getSize() {
        return size;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
