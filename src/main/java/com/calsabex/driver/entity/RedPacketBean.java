/*
 * Holds one long value with a getter and setter; an unset instance reports 0.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 红包活动: time 大于 0 时显示红包入口
 */
public class RedPacketBean implements Serializable {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
