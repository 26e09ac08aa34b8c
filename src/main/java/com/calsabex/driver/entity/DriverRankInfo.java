/*
 * Carries the ranking screen's values: the top driver's figure and this driver's income and
 * order-count ranks, all as preformatted strings, plus a boolean display flag.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 描述: 我的排名界面
 */
public class DriverRankInfo implements Serializable {

    private String firstIncome; //排名第一名司机
    private String myIncomeRank; //我的收入
    private String myReceiveRank; //我的接单量
    /**
     * Read and written through isBShow and setBShow, and false on a new object.
     */
    private boolean bShow;

    public String getFirstIncome() {
        return firstIncome;
    }

    public String getMyIncomeRank() {
        return myIncomeRank;
    }

    public String getMyReceiveRank() {
        return myReceiveRank;
    }

    public boolean isBShow() {
        return bShow;
    }

    public void setBShow(boolean bShow) {
        this.bShow = bShow;
    }

    public void setFirstIncome(String firstIncome) {
        this.firstIncome = firstIncome;
    }

    public void setMyIncomeRank(String myIncomeRank) {
        this.myIncomeRank = myIncomeRank;
    }

    public void setMyReceiveRank(String myReceiveRank) {
        this.myReceiveRank = myReceiveRank;
    }
}
