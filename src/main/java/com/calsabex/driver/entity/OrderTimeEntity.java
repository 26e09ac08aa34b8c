/*
 * Carries an order's timing and wait-charge values as a serializable bean whose getters and
 * setters store and return each field unchanged. Long, int, String, Object and boolean fields are
 * held with no computation between them, and toString prints every field on one line for logging.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class OrderTimeEntity implements Serializable {
    private long costTotalWait;
    private long feeWaitTime;
    private int exceedTime;
    private String exceedTimeCost;
    private long startLoadTime;

    public long getStartLoadTime() {
        return startLoadTime;
    }

    public void setStartLoadTime(long startLoadTime) {
        this.startLoadTime = startLoadTime;
    }

    public long getStartUnloadTime() {
        return startUnloadTime;
    }

    public void setStartUnloadTime(long startUnloadTime) {
        this.startUnloadTime = startUnloadTime;
    }

    /**
     * This field is declared after its accessors. Java allows fields anywhere in the class body,
     * so the order has no effect on behaviour or initialization.
     */
    private long startUnloadTime;

    public Object getValuationType() {
        return valuationType;
    }

    public void setValuationType(Object valuationType) {
        this.valuationType = valuationType;
    }

    /**
     * Typed as Object, so any value can be stored. Serializing the entity throws
     * NotSerializableException if the stored value's class is not Serializable.
     */
    private Object valuationType;
    private boolean usable;
    private boolean pause;

    public long getCostTotalWait() {
        return costTotalWait;
    }

    public int getExceedTime() {
        return exceedTime;
    }

    public String getExceedTimeCost() {
        return exceedTimeCost;
    }

    public long getFeeWaitTime() {
        return feeWaitTime;
    }

    public boolean isPause() {
        return pause;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setCostTotalWait(long costTotalWait) {
        this.costTotalWait = costTotalWait;
    }

    public void setExceedTime(int exceedTime) {
        this.exceedTime = exceedTime;
    }

    public void setExceedTimeCost(String exceedTimeCost) {
        this.exceedTimeCost = exceedTimeCost;
    }

    public void setFeeWaitTime(long feeWaitTime) {
        this.feeWaitTime = feeWaitTime;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    @Override
    public String toString() {
        // String concatenation turns a null valuationType or exceedTimeCost into the text null, so
        // toString never throws on unset fields. exceedTimeCost is printed without quotes.
        return "OrderTimeEntity{" +
                "startLoadTime=" + startLoadTime +
                ", startUnloadTime=" + startUnloadTime +
                ", valuationType=" + valuationType +
                ", costTotalWait=" + costTotalWait +
                ", feeWaitTime=" + feeWaitTime +
                ", exceedTime=" + exceedTime +
                ", exceedTimeCost=" + exceedTimeCost +
                ", usable=" + usable +
                ", pause=" + pause +
                '}';
    }
}
