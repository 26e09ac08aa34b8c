/*
 * Mutable bean for one account's score record, with numeric values as doubles and ints and times
 * as text. Only getLastEvaluationTime does more than return its field: it swaps a value that
 * StringUtils.isEmpty reports as empty for "".
 */
package com.calsabex.driver.entity;

import com.calsabex.driver.util.StringUtils;

import java.io.Serializable;

public class CreditScoreEntity implements Serializable {
    private String account;
    /**
     * The ints and doubles here default to 0 and 0.0, so absent values read as zero.
     */
    private int accountType;
    private double creditScore;
    private int id;
    private double lastCreditScoreChange;
    private int lastCreditScoreChangeOrder;
    private double lastCreditScoreChangeOverpercent;
    private String lastEvaluationMonth;
    private String lastEvaluationTime;
    private String updateTime;

    public String getAccount() {
        return account;
    }

    public int getAccountType() {
        return accountType;
    }

    public double getCreditScore() {
        return creditScore;
    }

    public int getId() {
        return id;
    }

    public double getLastCreditScoreChange() {
        return lastCreditScoreChange;
    }

    public int getLastCreditScoreChangeOrder() {
        return lastCreditScoreChangeOrder;
    }

    public double getLastCreditScoreChangeOverpercent() {
        return lastCreditScoreChangeOverpercent;
    }

    public String getLastEvaluationMonth() {
        return lastEvaluationMonth;
    }

    /**
     * The check runs on every read, not in the setter, so the field still holds whatever was set
     * and only this getter normalises it. Other String getters such as getUpdateTime return their
     * field as stored, null included.
     */
    public String getLastEvaluationTime() {
        if (StringUtils.isEmpty(lastEvaluationTime)) {
            return "";
        }

        return lastEvaluationTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setCreditScore(double creditScore) {
        this.creditScore = creditScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastCreditScoreChange(double lastCreditScoreChange) {
        this.lastCreditScoreChange = lastCreditScoreChange;
    }

    public void setLastCreditScoreChangeOrder(int lastCreditScoreChangeOrder) {
        this.lastCreditScoreChangeOrder = lastCreditScoreChangeOrder;
    }

    public void setLastCreditScoreChangeOverpercent(double lastCreditScoreChangeOverpercent) {
        this.lastCreditScoreChangeOverpercent = lastCreditScoreChangeOverpercent;
    }

    public void setLastEvaluationMonth(String lastEvaluationMonth) {
        this.lastEvaluationMonth = lastEvaluationMonth;
    }

    /**
     * Stores the value as given, including null or empty; getLastEvaluationTime decides how it
     * reads back.
     */
    public void setLastEvaluationTime(String lastEvaluationTime) {
        this.lastEvaluationTime = lastEvaluationTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
