/*
 * Four text values for one ranking entry, stored and returned as given.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class CommissionRanked implements Serializable {
    private String invitationNum;
    /**
     * rank and the numeric-looking values are Strings, so comparing them as text puts "10" before
     * "9".
     */
    private String rank;
    private String totalCommission;
    private String user;

    public String getInvitationNum() {
        return invitationNum;
    }

    public String getRank() {
        return rank;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public String getUser() {
        return user;
    }

    public void setInvitationNum(String invitationNum) {
        this.invitationNum = invitationNum;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
