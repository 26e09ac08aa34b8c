/*
 * Serializable bounds and commission held as doubles with plain accessors. min and max are not
 * checked against each other, and unset values read 0.0.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 提现金额范围和奖金
 */
public class WithdrawalRange implements Serializable {
    private double min;
    private double max;
    private double commission;

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }
}
