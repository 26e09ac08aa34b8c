/*
 * Serializable pair of strings, arrival and remind, each stored by its setter and returned
 * unchanged, null until set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class WithDrawFeeBean implements Serializable{

    private String arrival;
    private String remind;

    public String getArrival() {
        return arrival;
    }

    public String getRemind() {
        return remind;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }
}
