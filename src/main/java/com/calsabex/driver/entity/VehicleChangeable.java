/*
 * Pairs a yes/no flag with a text reason as a serializable result; check defaults to false and
 * reason to null until set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class VehicleChangeable implements Serializable{
    /**是否可转岗*/
    private boolean check;
    /**不可转岗原因*/
    private String  reason;

    public String getReason() {
        return reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
