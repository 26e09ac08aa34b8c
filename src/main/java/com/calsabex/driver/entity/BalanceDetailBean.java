/*
 * Holds one balance entry's icon, title, amount, completion time and fee text as a serializable
 * bean, with toString listing every field.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class BalanceDetailBean implements Serializable {

    private String icon;
    private String title;
    /**
     * amount is numeric while feeStr and doneTime are preformatted text, and no method here keeps
     * them consistent with each other.
     */
    private double amount;
    private String doneTime;
    private String feeStr;

    public double getAmount() {
        return amount;
    }

    public String getDoneTime() {
        return doneTime;
    }

    public String getFeeStr() {
        return feeStr;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
    }

    public void setFeeStr(String feeStr) {
        this.feeStr = feeStr;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Strings are quoted and amount is not, e.g. amount=12.5, title='x'; a null string prints
        // as 'null'.
        return "BalanceDetailBean{" +
                "icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", amount=" + amount +
                ", doneTime='" + doneTime + '\'' +
                ", feeStr='" + feeStr + '\'' +
                '}';
    }
}
