/*
 * Serializable data for one home-page banner; AutoScrollPagerAdapter loads its image from
 * ApiEndpoints.ossBaseUrl followed by picUrl.
 */
package com.calsabex.core.entity;

import java.io.Serializable;

/**
 * 首页轮播图: picUrl 为相对于 ossBaseUrl 的图片路径, hrefUrl 为点击打开的链接
 */
public class BannerBean implements Serializable {
    private String picUrl;
    private String hrefUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }
}
