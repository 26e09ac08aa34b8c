/*
 * Serializable carrier for update details. It holds five independent fields behind matching
 * getters and setters, and nothing is computed or validated.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 版本更新信息: versionCode 为数字字符串, updateType 为 2 时强制更新, fileUrl 为安装包地址
 */
public class AppVersion implements Serializable {
    /**
     * Held as a String, so any numeric comparison needs parsing by the caller. An absent value
     * stays null.
     */
    private String versionCode;
    private String versionName;
    private String versionIntroduce;
    /**
     * Primitive int, so a missing value reads as 0, not null.
     */
    private int updateType;
    /**
     * Stored exactly as received; nothing here checks or completes the address.
     */
    private String fileUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionIntroduce() {
        return versionIntroduce;
    }

    public void setVersionIntroduce(String versionIntroduce) {
        this.versionIntroduce = versionIntroduce;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
