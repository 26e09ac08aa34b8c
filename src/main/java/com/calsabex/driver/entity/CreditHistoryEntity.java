/*
 * Three text values for one history entry, set together by the constructor.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class CreditHistoryEntity implements Serializable {
    private String title;
    private String evaluateTime;
    private String score;

    /**
     * Arguments go in title, evaluateTime, score order. Since all three are Strings, swapping any
     * two still compiles.
     */
    public CreditHistoryEntity(String title, String evaluateTime, String score) {
        this.title = title;
        this.evaluateTime = evaluateTime;
        this.score = score;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
