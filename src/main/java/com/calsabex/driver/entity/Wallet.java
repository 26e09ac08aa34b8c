/*
 * Carries a driver wallet snapshot as a serializable bean: balance, commission, deposit amounts,
 * frozen and in-withdrawal sums, and daily and monthly income and order figures. Getters return
 * each field unchanged and setters overwrite it. No value is derived from another, so balance,
 * frozen amount and in-withdrawal amount are never reconciled here. Money fields are doubles and
 * order counts are ints, all 0 until set; the one Boolean flag starts as null instead.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class Wallet implements Serializable{
    /* 余额*/
    private double balance;
    /* 佣金金额*/
    private double commission;
    /* 本月预期收入*/
    private double currentMonthExpectedIncome;
    /* 保证金*/
    private double deposit;

    /**
     * Boxed Boolean, so it has three states: true, false, and null when never set; unboxing it to
     * boolean while null throws NullPointerException.
     */
    private Boolean isEnoungh;
    /** 冻结金额*/
    private double freezeBalance;
    /*上个月预期收入*/
    private double lastMonthExpectedIncome;
    /**已缴纳的保证金*/
    private double payedDeposit;
    /* 正在提现的金额*/
    private double processingWithdraw;
    /** 应支付的保证金*/
    private double shouldPaydeposit;
    /** 今日预期收入*/
    private double todayExpectedIncome;
    /* 今日已赚金额*/
    private double todayIncomeMoney;
    /* 今日已接单数*/
    private int todayPayedOrderAmount;
    /* 今日订单付款金额*/
    private double todayPayedOrderMoney;
    /* 昨日的收入金额*/
    private double yestdayIncomeMoney;
    /* 昨日订单付款金额*/
    private double yesterPayedOrderMoney;
    /* 昨日的预期收入*/
    private double yesterdayExpectedIncome;
    /* 昨日已接的单数*/
    private int yesterdayPayedOrderAmount;

    /**
     * Money values are binary doubles, so arithmetic on them can drift, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; round before showing or comparing amounts.
     */
    public double getBalance() {
        return balance;
    }

    public double getCommission() {
        return commission;
    }

    public double getCurrentMonthExpectedIncome() {
        return currentMonthExpectedIncome;
    }

    public double getDeposit() {
        return deposit;
    }

    /**
     * The accessors are named getEnoungh and setEnoungh rather than after the field, so tools that
     * derive property names from accessors see a property called enoungh.
     */
    public Boolean getEnoungh() {
        return isEnoungh;
    }

    public double getFreezeBalance() {
        return freezeBalance;
    }

    public double getLastMonthExpectedIncome() {
        return lastMonthExpectedIncome;
    }

    public double getPayedDeposit() {
        return payedDeposit;
    }

    public double getProcessingWithdraw() {
        return processingWithdraw;
    }

    /**
     * deposit, payedDeposit and shouldPaydeposit are three independent doubles; nothing here
     * computes one from the others, so callers must keep them consistent.
     */
    public double getShouldPaydeposit() {
        return shouldPaydeposit;
    }

    public double getTodayExpectedIncome() {
        return todayExpectedIncome;
    }

    public double getTodayIncomeMoney() {
        return todayIncomeMoney;
    }

    /**
     * Order counts are ints while order money is a double; the two are stored separately and
     * nothing checks that they match.
     */
    public int getTodayPayedOrderAmount() {
        return todayPayedOrderAmount;
    }

    public double getTodayPayedOrderMoney() {
        return todayPayedOrderMoney;
    }

    public double getYestdayIncomeMoney() {
        return yestdayIncomeMoney;
    }

    public double getYesterPayedOrderMoney() {
        return yesterPayedOrderMoney;
    }

    public double getYesterdayExpectedIncome() {
        return yesterdayExpectedIncome;
    }

    public int getYesterdayPayedOrderAmount() {
        return yesterdayPayedOrderAmount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setCurrentMonthExpectedIncome(double currentMonthExpectedIncome) {
        this.currentMonthExpectedIncome = currentMonthExpectedIncome;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    /**
     * Stores the reference as given, including null, which puts the flag back into its unset
     * state.
     */
    public void setEnoungh(Boolean enoungh) {
        isEnoungh = enoungh;
    }

    public void setFreezeBalance(double freezeBalance) {
        this.freezeBalance = freezeBalance;
    }

    public void setLastMonthExpectedIncome(double lastMonthExpectedIncome) {
        this.lastMonthExpectedIncome = lastMonthExpectedIncome;
    }

    public void setPayedDeposit(double payedDeposit) {
        this.payedDeposit = payedDeposit;
    }

    public void setProcessingWithdraw(double processingWithdraw) {
        this.processingWithdraw = processingWithdraw;
    }

    public void setShouldPaydeposit(double shouldPaydeposit) {
        this.shouldPaydeposit = shouldPaydeposit;
    }

    public void setTodayExpectedIncome(double todayExpectedIncome) {
        this.todayExpectedIncome = todayExpectedIncome;
    }

    public void setTodayIncomeMoney(double todayIncomeMoney) {
        this.todayIncomeMoney = todayIncomeMoney;
    }

    public void setTodayPayedOrderAmount(int todayPayedOrderAmount) {
        this.todayPayedOrderAmount = todayPayedOrderAmount;
    }

    public void setTodayPayedOrderMoney(double todayPayedOrderMoney) {
        this.todayPayedOrderMoney = todayPayedOrderMoney;
    }

    public void setYestdayIncomeMoney(double yestdayIncomeMoney) {
        this.yestdayIncomeMoney = yestdayIncomeMoney;
    }

    public void setYesterPayedOrderMoney(double yesterPayedOrderMoney) {
        this.yesterPayedOrderMoney = yesterPayedOrderMoney;
    }

    public void setYesterdayExpectedIncome(double yesterdayExpectedIncome) {
        this.yesterdayExpectedIncome = yesterdayExpectedIncome;
    }

    public void setYesterdayPayedOrderAmount(int yesterdayPayedOrderAmount) {
        this.yesterdayPayedOrderAmount = yesterdayPayedOrderAmount;
    }
}
