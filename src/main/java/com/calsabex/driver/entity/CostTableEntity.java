/*
 * Holds four text cells of one table row. The constructor sets all of them at once, and the
 * setters can change them later.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class CostTableEntity implements Serializable {
    private String weightRange;
    private String freeTime;
    private String exceedTime;
    private String cost;

    /**
     * The only constructor, so every instance is built with all four values in the order
     * weightRange, freeTime, exceedTime, cost. There is no no-argument constructor for tools that
     * create beans reflectively.
     */
    public CostTableEntity(String weightRange, String freeTime, String exceedTime, String cost) {
        this.weightRange = weightRange;
        this.freeTime = freeTime;
        this.exceedTime = exceedTime;
        this.cost = cost;
    }

    public String getCost() {
        return cost;
    }

    public String getExceedTime() {
        return exceedTime;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public String getWeightRange() {
        return weightRange;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setExceedTime(String exceedTime) {
        this.exceedTime = exceedTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public void setWeightRange(String weightRange) {
        this.weightRange = weightRange;
    }
}
