/*
 * Serializable pair of an int category and a reason string, each with a plain getter and setter.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 虚假订单举报原因, monitorType 为举报类别
 */
public class ReportFakeBean implements Serializable {
    /**
     * Primitive int, so an unset category reads as 0.
     */
    private int monitorType;
    private String reason;

    public int getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
