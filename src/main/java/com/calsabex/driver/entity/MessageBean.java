/*
 * Holds three text fields for one message entry, each set and returned unchanged through its
 * accessors. Any field never set stays null, so display code has to handle that case.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 消息中心
 */
public class MessageBean implements Serializable {

    private String body;
    private String times;
    private String titles;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }
}
