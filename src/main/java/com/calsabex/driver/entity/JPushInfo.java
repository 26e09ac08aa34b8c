/*
 * Groups the details carried for one pushed order in a serializable bean: an order number, several
 * flags and numbers, and a nested CancelInfo object. Each setter stores its argument unchanged and
 * each getter returns it, so no field is derived from another.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 关于极光推送订单的相关信息
 */
public class JPushInfo implements Serializable {

    private String orderNo;
    private int grapOrderTime;
    /**
     * This boolean reads false until setbHelpOrder is called, and its accessors keep the
     * lower-case b in their names.
     */
    private boolean bHelpOrder;
    private String voiceStr;
    private String systemPrizeMoney;
    private int prePay;
    private int id;
    // 业务模块Id
    private int bizModuleId;
    /**
     * The nested CancelInfo is held by reference and is null until set. Serializing this bean also
     * serializes it, which succeeds only if CancelInfo is itself serializable.
     */
    private CancelInfo cancelInfo;

    public int getBizModuleId() {
        return bizModuleId;
    }

    public void setBizModuleId(int bizModuleId) {
        this.bizModuleId = bizModuleId;
    }

    public CancelInfo getCancelInfo() {
        return cancelInfo;
    }

    public void setCancelInfo(CancelInfo cancelInfo) {
        this.cancelInfo = cancelInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getGrapOrderTime() {
        return grapOrderTime;
    }

    public void setGrapOrderTime(int grapOrderTime) {
        this.grapOrderTime = grapOrderTime;
    }

    public boolean isbHelpOrder() {
        return bHelpOrder;
    }

    public void setbHelpOrder(boolean bHelpOrder) {
        this.bHelpOrder = bHelpOrder;
    }

    public String getVoiceStr() {
        return voiceStr;
    }

    public void setVoiceStr(String voiceStr) {
        this.voiceStr = voiceStr;
    }

    public String getSystemPrizeMoney() {
        return systemPrizeMoney;
    }

    public void setSystemPrizeMoney(String systemPrizeMoney) {
        this.systemPrizeMoney = systemPrizeMoney;
    }

    public int getPrePay() {
        return prePay;
    }

    public void setPrePay(int prePay) {
        this.prePay = prePay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
