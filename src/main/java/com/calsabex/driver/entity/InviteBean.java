/*
 * Holds four text properties for one list entry, each read and written through its own accessor
 * with no validation. Unset fields stay null, and the class can be serialized as a whole.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 徒弟列表
 */
public class InviteBean implements Serializable {

    private String userType;
    private String username;
    private String remark;
    private String showTime;

    public String getRemark() {
        return remark;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
