/*
 * Stores one notice as a serializable bean: an int id, app type, style and status, plus picture
 * and link URLs and four time strings. Every accessor just reads or writes its field, so no value
 * is checked or computed here.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 最新公告实体类
 */
public class NoticeEntity implements Serializable {

    private int id;
    private int appType;
    private String picUrl;
    private String hrefUrl;
    /**
     * onlineTime and offlineTime are plain strings, and nothing here compares them with the
     * current time, so any check of whether a notice falls between them is left to the caller.
     */
    private String onlineTime;
    private String offlineTime;
    private String updateTime;
    private String createTime;

    //业务类型
    private int style;
    /**
     * style and status are ints that default to 0 when unset, so reading this object alone cannot
     * tell a 0 apart from a missing value.
     */
    private int status;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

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

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
