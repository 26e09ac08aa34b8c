/*
 * Carries one withdrawal account tied to a driver through driverId, as a mutable Serializable bean
 * with only getters and setters. accountShowNumber and accountNumber are set separately, so
 * nothing here derives the short display form from the full number or keeps the two in step.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 司机提现账号
 */
public class DriverCashAccount implements Serializable {

    /**
     * Primitive int fields read 0 when unset and String fields read null; with no toString
     * declared, Object's default prints no field values.
     */
    private int id;
    /**司机id*/
    private int driverId;
    /**账户类型*/
    private int accountType;
    /**银行名称*/
    private String bankName;
    /**帐号的缩略展示*/
    private String accountShowNumber;
    /**帐号*/
    private String accountNumber;
    /**姓名*/
    private String accountName;
    /**创建时间*/
    private String createTime;
    /**更新时间*/
    private String updateTime;
    /**状态*/
    private int status;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountShowNumber() {
        return accountShowNumber;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDriverId() {
        return driverId;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Stores the full number as given; changing it leaves accountShowNumber untouched.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountShowNumber(String accountShowNumber) {
        this.accountShowNumber = accountShowNumber;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
