/*
 * Wraps an int status, a text field and a balance string. The balance is kept as text, so any
 * arithmetic on it requires parsing, and the status reads as 0 until set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 获取配货余额的实体类
 */
public class MemberBalance implements Serializable {

    private int status;
    private String str;
    private String balance;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

}
