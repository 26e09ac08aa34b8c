/*
 * Serializable summary mixing counts, boolean flags and preformatted amount strings, each behind
 * its own getter and setter. No field is computed from another.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 推荐收益
 */
public class RecommendEarningsBean implements Serializable {
    /**
     * The boolean getters use the is prefix, which JavaBean-based JSON mapping links back to the
     * field name.
     */
    private boolean profitRecord;
    private int teamPersonTotal;
    /**
     * Amount kept as a String, so arithmetic needs parsing first, and an unset value is null
     * rather than 0.
     */
    private String todayProfit;
    /**
     * Int counters default to 0 when unset.
     */
    private int todayOrderTotal;
    private int todayNewPerson;
    /**
     * doneTeamStr and doneTeam are stored separately, so the text and the flag can disagree if
     * only one of them is set.
     */
    private String doneTeamStr;
    private boolean doneTeam;

    public boolean isProfitRecord() {
        return profitRecord;
    }

    public void setProfitRecord(boolean profitRecord) {
        this.profitRecord = profitRecord;
    }

    public int getTeamPersonTotal() {
        return teamPersonTotal;
    }

    public void setTeamPersonTotal(int teamPersonTotal) {
        this.teamPersonTotal = teamPersonTotal;
    }

    public String getTodayProfit() {
        return todayProfit;
    }

    public void setTodayProfit(String todayProfit) {
        this.todayProfit = todayProfit;
    }

    public int getTodayOrderTotal() {
        return todayOrderTotal;
    }

    public void setTodayOrderTotal(int todayOrderTotal) {
        this.todayOrderTotal = todayOrderTotal;
    }

    public int getTodayNewPerson() {
        return todayNewPerson;
    }

    public void setTodayNewPerson(int todayNewPerson) {
        this.todayNewPerson = todayNewPerson;
    }

    public String getDoneTeamStr() {
        return doneTeamStr;
    }

    public void setDoneTeamStr(String doneTeamStr) {
        this.doneTeamStr = doneTeamStr;
    }

    public boolean isDoneTeam() {
        return doneTeam;
    }

    public void setDoneTeam(boolean doneTeam) {
        this.doneTeam = doneTeam;
    }
}
