/*
 * Wraps one notice string behind a getter and setter. It is null until set, so display code should
 * check it.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 系统公告, content 为滚动显示的公告文字
 */
public class SystemNoticeInfo implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
