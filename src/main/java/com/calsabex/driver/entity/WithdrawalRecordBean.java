/*
 * Serializable summary of one record with account type, amount, icon, operation time, record id,
 * source and status, each stored by its setter and returned unchanged.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class WithdrawalRecordBean implements Serializable{

    private String accountType;
    private double amount;
    private String icon;
    /**
     * opTime is text rather than a number, so it passes through exactly as received.
     */
    private String opTime;
    /**
     * recordId, source and status are ints defaulting to 0, so an unset value cannot be told apart
     * from a real 0.
     */
    private int recordId;
    private int source;
    /**
     * status and statusName are independent fields; updating one does not change the other.
     */
    private int status;
    private String statusName;

    public String getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public String getIcon() {
        return icon;
    }

    public String getOpTime() {
        return opTime;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
