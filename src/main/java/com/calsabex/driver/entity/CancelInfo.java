/*
 * Carries five text values for one order as a mutable bean; each getter returns its field as
 * stored, and every field reads null until set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class CancelInfo implements Serializable{
    private String fromAddr;
    private String orderNo;
    private String orderType;
    /**
     * The getter and setter keep the underscore, so JavaBeans-style property lookup sees this
     * property as short_addr rather than a camel-case name.
     */
    private String short_addr;
    private String time;

    public String getFromAddr() {
        return fromAddr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getShort_addr() {
        return short_addr;
    }

    public String getTime() {
        return time;
    }

    public void setFromAddr(String fromAddr) {
        this.fromAddr = fromAddr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setShort_addr(String short_addr) {
        this.short_addr = short_addr;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
