/*
 * Carries one withdrawal record as a serializable bean: account, amount, fee, trade number, status
 * and several times. Each getter returns the stored field and each setter overwrites it; no value
 * is computed.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class WithdrawRecordVo implements Serializable{

    private String accountNumber;
    /**
     * accoutType is an int here, while WithdrawalRecordBean keeps accountType as a String, so
     * values cannot be copied between the two classes without conversion.
     */
    private int accoutType;
    /**
     * amount and fee are separate doubles; nothing here subtracts the fee, so any net figure is
     * computed by callers.
     */
    private double amount;
    /**
     * All times are preformatted strings, not numbers, so they cannot be compared or sorted
     * reliably without parsing; any of them may be null, e.g. refuseTime when never set.
     */
    private String applyTime;
    private String arriveTime;
    private double fee;
    private String planArriveTime;
    private String refuseTime;
    private String sourceStr;
    private int status;
    private String statusName;
    private String tradeNo;

    public String getAccountNumber() {
        return accountNumber;
    }

    public int getAccoutType() {
        return accoutType;
    }

    public double getAmount() {
        return amount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public double getFee() {
        return fee;
    }

    public String getPlanArriveTime() {
        return planArriveTime;
    }

    public String getRefuseTime() {
        return refuseTime;
    }

    public String getSourceStr() {
        return sourceStr;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccoutType(int accoutType) {
        this.accoutType = accoutType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setPlanArriveTime(String planArriveTime) {
        this.planArriveTime = planArriveTime;
    }

    public void setRefuseTime(String refuseTime) {
        this.refuseTime = refuseTime;
    }

    public void setSourceStr(String sourceStr) {
        this.sourceStr = sourceStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
