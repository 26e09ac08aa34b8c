/*
 * Holds one set of income figures as plain properties: each private field is read and written only
 * through its own getter and setter, with no checks, defaults or conversions between them. Every
 * value, including the counts, is kept as a String, so any sum, comparison or formatting is left
 * to the caller, which must parse the text first. Fields left unset stay null. The class
 * implements Serializable, so all twelve fields go together through Java serialization.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class IncomeStatisticsEntity implements Serializable {

    /**
     * Money amounts are stored as text, so a value such as "12.50" keeps exactly the digits and
     * format it was set with; nothing here rounds or validates it.
     */
    private String cashIncomAmount;
    private String completeOrderNums;
    private String onlineIncomAmount;
    private String onlineNoEntryAccountAmount;
    private String receiptOrderAwardAmount;
    /**
     * The four receiptOrderTarget fields are independent strings, and no method compares the
     * Actual values with the Set values, so a caller that works out progress, such as 3 of 5, must
     * parse both strings itself.
     */
    private String receiptOrderTargetActualAmount;
    private String receiptOrderTargetActualNums;
    private String receiptOrderTargetSetAmount;
    private String receiptOrderTargetSetNums;
    /**
     * totalIncomAmount is stored on its own and is not computed from the cash and online fields,
     * so setting those fields does not change it.
     */
    private String totalIncomAmount;
    private String x;
    private String y;

    public String getCashIncomAmount() {
        return cashIncomAmount;
    }

    public void setCashIncomAmount(String cashIncomAmount) {
        this.cashIncomAmount = cashIncomAmount;
    }

    public String getCompleteOrderNums() {
        return completeOrderNums;
    }

    public void setCompleteOrderNums(String completeOrderNums) {
        this.completeOrderNums = completeOrderNums;
    }

    public String getOnlineIncomAmount() {
        return onlineIncomAmount;
    }

    public void setOnlineIncomAmount(String onlineIncomAmount) {
        this.onlineIncomAmount = onlineIncomAmount;
    }

    public String getOnlineNoEntryAccountAmount() {
        return onlineNoEntryAccountAmount;
    }

    public void setOnlineNoEntryAccountAmount(String onlineNoEntryAccountAmount) {
        this.onlineNoEntryAccountAmount = onlineNoEntryAccountAmount;
    }

    public String getReceiptOrderAwardAmount() {
        return receiptOrderAwardAmount;
    }

    public void setReceiptOrderAwardAmount(String receiptOrderAwardAmount) {
        this.receiptOrderAwardAmount = receiptOrderAwardAmount;
    }

    public String getReceiptOrderTargetActualAmount() {
        return receiptOrderTargetActualAmount;
    }

    public void setReceiptOrderTargetActualAmount(String receiptOrderTargetActualAmount) {
        this.receiptOrderTargetActualAmount = receiptOrderTargetActualAmount;
    }

    public String getReceiptOrderTargetActualNums() {
        return receiptOrderTargetActualNums;
    }

    public void setReceiptOrderTargetActualNums(String receiptOrderTargetActualNums) {
        this.receiptOrderTargetActualNums = receiptOrderTargetActualNums;
    }

    public String getReceiptOrderTargetSetAmount() {
        return receiptOrderTargetSetAmount;
    }

    public void setReceiptOrderTargetSetAmount(String receiptOrderTargetSetAmount) {
        this.receiptOrderTargetSetAmount = receiptOrderTargetSetAmount;
    }

    public String getReceiptOrderTargetSetNums() {
        return receiptOrderTargetSetNums;
    }

    public void setReceiptOrderTargetSetNums(String receiptOrderTargetSetNums) {
        this.receiptOrderTargetSetNums = receiptOrderTargetSetNums;
    }

    public String getTotalIncomAmount() {
        return totalIncomAmount;
    }

    public void setTotalIncomAmount(String totalIncomAmount) {
        this.totalIncomAmount = totalIncomAmount;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
