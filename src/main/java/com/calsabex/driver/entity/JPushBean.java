/*
 * Pairs a content type with a message content string. Both are plain text fields set and read
 * through accessors, and neither is parsed or checked here.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 极光推送实体
 */
public class JPushBean implements Serializable {

    private String contentType;
    private String msgContent;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
