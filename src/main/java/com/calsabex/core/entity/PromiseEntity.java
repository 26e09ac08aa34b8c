/*
 * Serializable bean for an order-taking promise; a new instance reads as not promised, with a null
 * time, until its setters run.
 */
package com.calsabex.core.entity;

import java.io.Serializable;

/**
 * 接单承诺: promise 为是否已承诺, time 为承诺时间文字
 */
public class PromiseEntity implements Serializable {
    private boolean promise;
    private String time;

    public boolean isPromise() {
        return promise;
    }

    public void setPromise(boolean promise) {
        this.promise = promise;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
