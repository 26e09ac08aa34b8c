/*
 * Holds an int open value and a URL string; both pass through their accessors unchanged, and open
 * defaults to 0.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 *      定时拼车的队模型
 */
public class DstcarTeam implements Serializable {
    private int open;
    private String url;

    public int getOpen() {
        return open;
    }

    public String getUrl() {
        return url;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
