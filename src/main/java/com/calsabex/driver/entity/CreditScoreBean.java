/*
 * Groups four double values, a boxed percentage and one CreditScoreRecordBean.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class CreditScoreBean implements Serializable {

    /**
     * Primitive doubles read 0.0 when never set, so a missing value looks like a real zero.
     */
    private double comment;
    /**
     * Null until setNewScore is called.
     */
    private CreditScoreRecordBean newScore;
    private double ontime;
    private double operation;
    private double refuse;
    /**
     * Boxed Double, so it can be null; assigning getScoreOverPercent() to a double while it is
     * null throws NullPointerException.
     */
    private Double scoreOverPercent;

    public double getComment() {
        return comment;
    }

    public CreditScoreRecordBean getNewScore() {
        return newScore;
    }

    public double getOntime() {
        return ontime;
    }

    public double getOperation() {
        return operation;
    }

    public double getRefuse() {
        return refuse;
    }

    public Double getScoreOverPercent() {
        return scoreOverPercent;
    }

    public void setComment(double comment) {
        this.comment = comment;
    }

    public void setNewScore(CreditScoreRecordBean newScore) {
        this.newScore = newScore;
    }

    public void setOntime(double ontime) {
        this.ontime = ontime;
    }

    public void setOperation(double operation) {
        this.operation = operation;
    }

    public void setRefuse(double refuse) {
        this.refuse = refuse;
    }

    public void setScoreOverPercent(Double scoreOverPercent) {
        this.scoreOverPercent = scoreOverPercent;
    }
}
