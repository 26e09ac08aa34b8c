/*
 * Serializable triple of title, detail and icon, each with a plain getter and setter.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 会员权益: icon 为相对于 ossBaseUrl 的图片路径
 */
public class PowerItemBean implements Serializable {
    private String title;
    private String detail;
    /**
     * Stored exactly as received. No URL is joined here, so the caller must build the full address
     * before loading the image.
     */
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
