/*
 * Keeps one account's points summary as plain properties. The setters store values unchanged, and
 * the getters return them unchanged, except the evaluation-time getter, which can substitute an
 * empty string.
 */
package com.calsabex.driver.entity;

import com.calsabex.driver.util.StringUtils;

import java.io.Serializable;

/**
 * 我的积分
 */
public class Integration implements Serializable {
    private String account;
    /**
     * The int and double fields start at 0 and 0.0, so an unset value reads as zero rather than as
     * missing.
     */
    private int totalIntegration;
    private int lastMonthIntegrationChange;
    private double exceedPercent;
    private String lastEvaluationTime;

    public String getAccount() {
        return account;
    }

    public double getExceedPercent() {
        return exceedPercent;
    }

    public String getLastEvaluationTime() {
        // Whatever StringUtils.isEmpty treats as empty is returned as the literal "", so in that
        // case callers get an empty string instead of the stored value.
        if (StringUtils.isEmpty(lastEvaluationTime)){
            return "";
        }else {
            return lastEvaluationTime;
        }
    }

    public int getLastMonthIntegrationChange() {
        return lastMonthIntegrationChange;
    }

    public int getTotalIntegration() {
        return totalIntegration;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setExceedPercent(double exceedPercent) {
        this.exceedPercent = exceedPercent;
    }

    public void setLastEvaluationTime(String lastEvaluationTime) {
        this.lastEvaluationTime = lastEvaluationTime;
    }

    public void setLastMonthIntegrationChange(int lastMonthIntegrationChange) {
        this.lastMonthIntegrationChange = lastMonthIntegrationChange;
    }

    public void setTotalIntegration(int totalIntegration) {
        this.totalIntegration = totalIntegration;
    }
}
