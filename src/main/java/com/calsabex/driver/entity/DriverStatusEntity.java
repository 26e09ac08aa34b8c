/*
 * Pairs a reminder number with its tip text, both as plain strings with pass-through accessors.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 描述:司机特殊状态提醒实体类
 */
public class DriverStatusEntity implements Serializable {

    private String no ; //编号
    private String tip; //提示

    public String getNo() {
        return no;
    }

    public String getTip() {
        return tip;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
