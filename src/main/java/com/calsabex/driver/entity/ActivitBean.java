/*
 * Serializable bean for one activity entry, filled through its setters; id defaults to 0 and the
 * strings stay null until set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 活动: content 为 HTML 正文, picUrl 为相对于 ossBaseUrl 的图片路径
 */
public class ActivitBean implements Serializable {
    private int id;
    private String title;
    /**
     * Kept as the text received; no date parsing happens here.
     */
    private String createTime;
    private String picUrl;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
