/*
 * Carries invitation data as a plain bean: counts, commission figures and URLs as strings, a prize
 * as a double, and a list of CommissionRanked entries. Each setter stores the value it receives
 * and each getter returns it directly, so the class adds no logic of its own.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

public class InviteEntity implements Serializable {

    private String invitationNum;
    /**
     * invitationPrize is a double while the other amounts are strings, so when unset it reads as
     * 0.0, whereas the string figures read as null.
     */
    private double invitationPrize;
    private String invitationUrl;
    private String invitationUrlImg;
    private String prizeUrl;
    private String todayCommission;
    private String totalCommission;
    /**
     * The getter and setter pass the same list reference in and out, so changes made to the
     * returned list are seen through this object. Java serialization of the whole bean succeeds
     * only if the list and its elements are themselves serializable.
     */
    private List<CommissionRanked> ranking;


    public String getInvitationNum() {
        return invitationNum;
    }

    public double getInvitationPrize() {
        return invitationPrize;
    }

    public String getInvitationUrl() {
        return invitationUrl;
    }

    public String getInvitationUrlImg() {
        return invitationUrlImg;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public List<CommissionRanked> getRanking() {
        return ranking;
    }

    public String getTodayCommission() {
        return todayCommission;
    }

    public String getTotalCommission() {
        return totalCommission;
    }


    public void setInvitationNum(String invitationNum) {
        this.invitationNum = invitationNum;
    }

    public void setInvitationPrize(double invitationPrize) {
        this.invitationPrize = invitationPrize;
    }

    public void setInvitationUrl(String invitationUrl) {
        this.invitationUrl = invitationUrl;
    }

    public void setInvitationUrlImg(String invitationUrlImg) {
        this.invitationUrlImg = invitationUrlImg;
    }

    public void setPrizeUrl(String prizeUrl) {
        this.prizeUrl = prizeUrl;
    }

    public void setRanking(List<CommissionRanked> ranking) {
        this.ranking = ranking;
    }

    public void setTodayCommission(String todayCommission) {
        this.todayCommission = todayCommission;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }
}
