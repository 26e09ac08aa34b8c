/*
 * Mutable bean for one transaction record: an int id, two double amounts, and times, user name and
 * picture as text. It computes nothing from them.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class DealDetail implements Serializable {
    /**
     * The four time values are Strings and are neither parsed nor compared here.
     */
    private String createTime;
    private String doneTime;
    private int id;
    private String payTime;
    /**
     * Amounts are doubles, so adding 0.1 and 0.2 gives 0.30000000000000004; round or format before
     * display.
     */
    private double totalAmount;
    private String userName;
    private String userPic;
    /**
     * Stored separately from totalAmount; nothing here subtracts one from the other.
     */
    private double withdrawFee;

    public String getCreateTime() {
        return createTime;
    }

    public String getDoneTime() {
        return doneTime;
    }

    public int getId() {
        return id;
    }

    public String getPayTime() {
        return payTime;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public double getWithdrawFee() {
        return withdrawFee;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDoneTime(String doneTime) {
        this.doneTime = doneTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setWithdrawFee(double withdrawFee) {
        this.withdrawFee = withdrawFee;
    }
}
