/*
 * Generic serializable holder for a list response. Each of its four fields has a plain getter and
 * setter, with no checks, copying or derived state. A new instance therefore reports success
 * false, with code, message and content all null until they are set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的列表：success 表示成功，code 为业务码（"1" 成功），message 为提示，content 为数据列表
 */
public class AppBeans<T> implements Serializable {

    private boolean success;
    private String code;
    private String message;
    private List<T> content;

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

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
