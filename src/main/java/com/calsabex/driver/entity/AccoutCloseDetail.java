/*
 * Serializable holder for an account's freeze and appeal details: freeze reason and time, appeal
 * content, id, status, type and operator remark. It only stores and returns values, with no
 * validation or conversion.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 类描述：账号注销详情
 */

public class AccoutCloseDetail implements Serializable {
    private String accountFreezeReason;
    /**
     * Kept as preformatted text; this class never parses it.
     */
    private String accountFreezeTimeStr;
    private String appealContent;
    /**
     * The int fields start at 0 until set; this class gives no meaning to status or type codes.
     */
    private int appealId;
    /**
     * Strings stay null until set.
     */
    private String appealOperatorRemark;
    private int appealStatus;
    private int appealType;
    public String getAccountFreezeReason() {
        return this.accountFreezeReason;
    }
    public String getAccountFreezeTimeStr() {
        return this.accountFreezeTimeStr;
    }
    public String getAppealContent() {
        return this.appealContent;
    }
    public int getAppealId() {
        return this.appealId;
    }
    public String getAppealOperatorRemark() {
        return this.appealOperatorRemark;
    }
    public int getAppealStatus() {
        return this.appealStatus;
    }
    public int getAppealType() {
        return this.appealType;
    }
    public void setAccountFreezeReason(String accountFreezeReason) {
        this.accountFreezeReason = accountFreezeReason;
    }
    public void setAccountFreezeTimeStr(String accountFreezeTimeStr) {
        this.accountFreezeTimeStr = accountFreezeTimeStr;
    }
    public void setAppealContent(String appealContent) {
        this.appealContent = appealContent;
    }
    public void setAppealId(int appealId) {
        this.appealId = appealId;
    }
    public void setAppealOperatorRemark(String appealOperatorRemark) {
        this.appealOperatorRemark = appealOperatorRemark;
    }
    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }
    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }
}
