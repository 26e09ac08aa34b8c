/*
 * Generic wrapper for a single-object API response, with the payload type given by T. success and
 * code are separate fields, so a caller may check either one.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 接口返回的单个对象：success 表示成功，code 为业务码（"1" 成功），message 为提示，content 为数据
 */
public class AppBean<T> implements Serializable {

    private boolean success;
    private String code;
    private String message;
    /**
     * Stays null when the response carries no payload or the setter is never called.
     */
    private T content;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
