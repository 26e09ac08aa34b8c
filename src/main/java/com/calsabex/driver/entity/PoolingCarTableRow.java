/*
 * Holds one table row as four String fields, with plain getters and setters and no parsing or
 * validation.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class PoolingCarTableRow implements Serializable {

    /**
     * exceedTime : 00:21
     * freeWaitTime : 03:00
     * weightRange : 0.1-1吨
     */

    private String exceedTime;
    /**
     * exceedTimeCost is absent from the sample above. Like the other fields it is kept as text, so
     * values such as 00:21 or 0.1-1 must be parsed by the caller before any arithmetic or
     * comparison.
     */
    private String exceedTimeCost;
    private String freeWaitTime;
    private String weightRange;

    public String getExceedTime() {
        return exceedTime;
    }

    public String getExceedTimeCost() {
        return exceedTimeCost;
    }

    public String getFreeWaitTime() {
        return freeWaitTime;
    }

    public String getWeightRange() {
        return weightRange;
    }

    public void setExceedTime(String exceedTime) {
        this.exceedTime = exceedTime;
    }

    public void setExceedTimeCost(String exceedTimeCost) {
        this.exceedTimeCost = exceedTimeCost;
    }

    public void setFreeWaitTime(String freeWaitTime) {
        this.freeWaitTime = freeWaitTime;
    }

    public void setWeightRange(String weightRange) {
        this.weightRange = weightRange;
    }
}
