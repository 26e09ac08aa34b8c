/*
 * Serializable snapshot of one driver's profile and statistics: balance, scores and rates, order
 * counts for the day and month, unread messages and contact data. It only stores and returns
 * values and does no rounding, scaling or range checks. Primitive fields start at 0 and strings at
 * null, except chineseName, which starts empty.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 类描述：获取司机的基本信息和统计信息
 */

public class DriverStatistics implements Serializable {
    /**
     * Money is a double, so callers handle any rounding for display.
     */
    private double balance;//      司机的账户余额
    private int beAttentionCount;//   司机被关注的数量
    /**
     * Empty rather than null by default, so reading it without a set gives "".
     */
    private String chineseName = "";//        司机中文名字
    private double creditScore;//     司机信誉积分
    /**
     * The two month and day counts are boxed Integer and may be null; assigning a null one to an
     * int throws NullPointerException.
     */
    private Integer currentDayBizOrderAmount;//   当天已完成的订单数量
    private double currentDayIncome;//   截止到查询的时间，司机当天收入
    private Integer currentMonthBizOrderAmount;//   当月已完成的订单数量
    private int id;//         司机id
    private int integration;//    司机积分
    private String nick;//        司机的别称
    /**
     * Rates are stored as given; nothing here fixes whether they are fractions or percentages.
     */
    private double ontimeRate;//     司机的准时率
    private String picUrl;//         司机头像路径
    private double refuseRate;//     司机的拒单率
    private double score;//        司机的评分
    private int status;//       司机的状态
    private String tel;//        司机的手机号
    private double tradeRate;//     司机接单交易率
    private int unFinishOrder;//    司机未完成的订单
    private int unReadMessageAmount;// 司机接收到的未读消息的数量
    /**
     * Text kept preformatted; null until set.
     */
    private String unfreezeTimeStr;

    public double getBalance() {
        return balance;
    }

    public int getBeAttentionCount() {
        return beAttentionCount;
    }

    public String getChineseName() {
        return chineseName;
    }

    public double getCreditScore() {
        return creditScore;
    }

    /**
     * May return null when never set; check before unboxing.
     */
    public Integer getCurrentDayBizOrderAmount() {
        return currentDayBizOrderAmount;
    }

    public double getCurrentDayIncome() {
        return currentDayIncome;
    }

    /**
     * Same null rule as the day count.
     */
    public Integer getCurrentMonthBizOrderAmount() {
        return currentMonthBizOrderAmount;
    }

    public int getId() {
        return id;
    }

    public int getIntegration() {
        return integration;
    }

    public String getNick() {
        return nick;
    }

    public double getOntimeRate() {
        return ontimeRate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getRefuseRate() {
        return refuseRate;
    }

    public double getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public double getTradeRate() {
        return tradeRate;
    }

    public int getUnFinishOrder() {
        return unFinishOrder;
    }

    public int getUnReadMessageAmount() {
        return unReadMessageAmount;
    }

    public String getUnfreezeTimeStr() {
        return unfreezeTimeStr;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBeAttentionCount(int beAttentionCount) {
        this.beAttentionCount = beAttentionCount;
    }

    /**
     * Passing null here replaces the empty default with null.
     */
    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCreditScore(double creditScore) {
        this.creditScore = creditScore;
    }

    /**
     * Accepts null, which getCurrentDayBizOrderAmount then returns as is.
     */
    public void setCurrentDayBizOrderAmount(Integer currentDayBizOrderAmount) {
        this.currentDayBizOrderAmount = currentDayBizOrderAmount;
    }

    public void setCurrentDayIncome(double currentDayIncome) {
        this.currentDayIncome = currentDayIncome;
    }

    public void setCurrentMonthBizOrderAmount(Integer currentMonthBizOrderAmount) {
        this.currentMonthBizOrderAmount = currentMonthBizOrderAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOntimeRate(double ontimeRate) {
        this.ontimeRate = ontimeRate;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRefuseRate(double refuseRate) {
        this.refuseRate = refuseRate;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTradeRate(double tradeRate) {
        this.tradeRate = tradeRate;
    }

    public void setUnFinishOrder(int unFinishOrder) {
        this.unFinishOrder = unFinishOrder;
    }

    public void setUnReadMessageAmount(int unReadMessageAmount) {
        this.unReadMessageAmount = unReadMessageAmount;
    }

    public void setUnfreezeTimeStr(String unfreezeTimeStr) {
        this.unfreezeTimeStr = unfreezeTimeStr;
    }
}
