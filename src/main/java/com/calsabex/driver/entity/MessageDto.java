/*
 * Serializable message node that can nest. orderMessages holds further MessageDto instances, so a
 * group and its members share one type and can form a tree of any depth.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息分组: messageType 为 1 时 orderMessages 为同一订单的消息
 */
public class MessageDto implements Serializable {
    private int id;
    private int messageType;
    /**
     * Self-referential list that stays null until set. Code that iterates it must check for null
     * first, and code walking the tree recursively must guard against an instance reachable from
     * itself.
     */
    private List<MessageDto> orderMessages;
    private String title;
    private String content;
    /**
     * Kept as raw text; no parsing or time zone handling happens here.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public List<MessageDto> getOrderMessages() {
        return orderMessages;
    }

    public void setOrderMessages(List<MessageDto> orderMessages) {
        this.orderMessages = orderMessages;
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
}
