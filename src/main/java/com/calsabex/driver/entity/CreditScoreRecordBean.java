/*
 * Holds one double score and two text values; curScore reads 0.0 until set, while the Strings read
 * null.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class CreditScoreRecordBean implements Serializable {
    private double curScore;
    private String str;
    private String time;

    public double getCurScore() {
        return curScore;
    }

    public String getStr() {
        return str;
    }

    public String getTime() {
        return time;
    }

    public void setCurScore(double curScore) {
        this.curScore = curScore;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
