/*
 * Single-field serializable wrapper whose addr string is read and written through one
 * getter/setter pair and defaults to null.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 订单地址
 */
public class BizOrderAddrsBean implements Serializable {
    private String addr;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
