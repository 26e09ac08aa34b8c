/*
 * Serializable list row of plate, amount, time and status text with plain accessors.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 报销记录
 */
public class ReimburseBean implements Serializable {
    private String vehicleLicense;
    /**
     * Double amount. Binary floating point makes values like 0.1 approximate, so round before
     * showing currency.
     */
    private double fineMoney;
    private String createTime;
    /**
     * Already display text; no status code is mapped here.
     */
    private String statusStr;

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public void setVehicleLicense(String vehicleLicense) {
        this.vehicleLicense = vehicleLicense;
    }

    public double getFineMoney() {
        return fineMoney;
    }

    public void setFineMoney(double fineMoney) {
        this.fineMoney = fineMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
