/*
 * Serializable bundle of six strings with plain accessors. Nothing is combined or validated, so
 * each link and text is used exactly as stored.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareInfoBean implements Serializable {
    private String title;
    /**
     * titleUrl and contentUrl are separate fields that may differ; neither is derived from the
     * other.
     */
    private String titleUrl;
    private String content;
    private String contentUrl;
    private String imgUrl;
    /**
     * Kept apart from content as an independent string.
     */
    private String comment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
