/*
 * Serializable record of five display strings with plain accessors. Each defaults to null and none
 * is derived from another.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 团队成员
 */
public class RecommendBean implements Serializable {
    /**
     * Preformatted text; no template filling happens here.
     */
    private String remindStr;
    private String userStr;
    private String imgUrl;
    private String tel;
    /**
     * Kept as text, so sorting by it compares characters rather than times unless it is parsed
     * first.
     */
    private String lastLoginTime;

    public String getRemindStr() {
        return remindStr;
    }

    public void setRemindStr(String remindStr) {
        this.remindStr = remindStr;
    }

    public String getUserStr() {
        return userStr;
    }

    public void setUserStr(String userStr) {
        this.userStr = userStr;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
