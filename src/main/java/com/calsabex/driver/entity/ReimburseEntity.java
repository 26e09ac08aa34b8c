/*
 * Serializable detail record of six independent fields with plain accessors and no checks.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 报销详情: 图片为相对于 ossBaseUrl 的路径
 */
public class ReimburseEntity implements Serializable {
    /**
     * Primitive int, so an absent vehicle reads as 0.
     */
    private int vehicleId;
    private String opRemark;
    /**
     * The time is kept as raw text, while the amount beside it is a double.
     */
    private String fineTime;
    private double fineMoney;
    /**
     * Both picture fields store paths exactly as received and are null until set. Joining them to
     * a base address is left to the caller.
     */
    private String finePic;
    private String payVoucherPic;

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getOpRemark() {
        return opRemark;
    }

    public void setOpRemark(String opRemark) {
        this.opRemark = opRemark;
    }

    public String getFineTime() {
        return fineTime;
    }

    public void setFineTime(String fineTime) {
        this.fineTime = fineTime;
    }

    public double getFineMoney() {
        return fineMoney;
    }

    public void setFineMoney(double fineMoney) {
        this.fineMoney = fineMoney;
    }

    public String getFinePic() {
        return finePic;
    }

    public void setFinePic(String finePic) {
        this.finePic = finePic;
    }

    public String getPayVoucherPic() {
        return payVoucherPic;
    }

    public void setPayVoucherPic(String payVoucherPic) {
        this.payVoucherPic = payVoucherPic;
    }
}
