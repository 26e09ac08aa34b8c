/*
 * Wraps a single remark string behind a getter and setter; it stays null until set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 说明文字
 */
public class Remark implements Serializable {
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
