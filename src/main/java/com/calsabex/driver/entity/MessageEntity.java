/*
 * Serializable message record of eight independent fields with plain getters and setters. No field
 * is derived from another and nothing is validated.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 消息: newMessage 为 1 表示未读, no 为消息类型编号
 */
public class MessageEntity implements Serializable {
    private int id;
    private String title;
    private String content;
    private String createTime;
    /**
     * An int flag rather than a boolean, so an unset value reads as 0.
     */
    private int newMessage;
    /**
     * A String, so comparisons against type numbers must use equals, not ==, and an unset value is
     * null.
     */
    private String no;
    /**
     * Free-form extra text carried alongside content; it is not parsed here.
     */
    private String extraContent;
    /**
     * Independent of id and null when unset.
     */
    private String orderNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getNewMessage() {
        return newMessage;
    }

    public void setNewMessage(int newMessage) {
        this.newMessage = newMessage;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getExtraContent() {
        return extraContent;
    }

    public void setExtraContent(String extraContent) {
        this.extraContent = extraContent;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
