/*
 * Holds one message-style record as a serializable bean of fifteen fields: ids, status and type as
 * ints, times, text and roles as strings, plus one untyped field. Every field is written only by
 * its setter and read back unchanged by its getter, with no validation or derived values. Unset
 * ints read as 0 and unset strings as null, so a caller cannot tell an absent id from an id of 0.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class LogisticsBean implements Serializable {

    private String content;
    private int id;
    private int status;
    private String createTime;
    private String no;
    private String note;
    private int orderId;
    private int type;
    private String updateTime;
    private String fromRole;
    private String title;
    /**
     * The sender and the receiver are each described by an int id and a role string kept in
     * separate fields, so nothing here keeps fromId matched with fromRole or toId matched with
     * toRole.
     */
    private int toId;
    /**
     * Declared as Object, this field holds whatever value is assigned, so code reading it must
     * check its runtime type before casting.
     */
    private Object messageDictId;
    private String toRole;
    private int fromId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFromRole() {
        return fromRole;
    }

    public void setFromRole(String fromRole) {
        this.fromRole = fromRole;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getToId() {
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    public Object getMessageDictId() {
        return messageDictId;
    }

    public void setMessageDictId(Object messageDictId) {
        this.messageDictId = messageDictId;
    }

    public String getToRole() {
        return toRole;
    }

    public void setToRole(String toRole) {
        this.toRole = toRole;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }
}
