/*
 * Holds the freeze reason, freeze time text and appeal record of a frozen account as a
 * serializable value object. Each setter stores its value as given, with no validation, so a new
 * instance carries null strings and zero ints until set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class AccountCloseDetail implements Serializable{
    /**
     * appealContent
     * appealOperatorRemark
     * appealType
     */

    private int     appealId;
    private String  accountFreezeReason;
    /**
     * The freeze time is kept as text rather than a date type, and nothing here parses it or
     * checks its format.
     */
    private String  accountFreezeTimeStr;
    private String  appealContent;
    private String  appealOperatorRemark;
    /**
     * appealStatus and appealType are plain ints with no range check, so the setters accept any
     * int, including the default 0 of a new instance.
     */
    private int     appealStatus;
    private int     appealType;

    public String getAccountFreezeReason() {
        return accountFreezeReason;
    }

    public String getAccountFreezeTimeStr() {
        return accountFreezeTimeStr;
    }

    public String getAppealContent() {
        return appealContent;
    }

    public int getAppealId() {
        return appealId;
    }

    public String getAppealOperatorRemark() {
        return appealOperatorRemark;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public int getAppealType() {
        return appealType;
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
