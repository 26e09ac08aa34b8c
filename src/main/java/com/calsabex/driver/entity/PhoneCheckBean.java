/*
 * Holds a phone check result as a boolean flag and a message, with plain accessors and a logging
 * toString.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class PhoneCheckBean implements Serializable {

    /**
     * exit : false
     * msg : 该手机号通过审核之后可以登录使用！您可直接抬头寻找联盟车队。
     */

    private boolean exit;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public boolean isExit() {
        return exit;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The flag is labelled isExit in the output, and msg is quoted, so an empty message shows as
     * '' while null shows as 'null'.
     */
    @Override
    public String toString() {
        return "PhoneCheckBean{" +
                "isExit=" + exit +
                ", msg='" + msg + '\'' +
                '}';
    }
}
