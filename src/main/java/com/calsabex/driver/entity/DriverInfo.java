/*
 * Holds one driver's profile and dashboard figures as a serializable bean: identity and contact
 * text, rating values, wallet balance, daily and monthly order counts, membership details, account
 * and city status, and four int codes named after score, ontimeRate, refuseRate and
 * operationScore. Each field is private with a getter and setter that store and return the value
 * as given. The one exception is the boxed unfinished-order count, which has two setters and is
 * unboxed by its getter. No method checks ranges or computes one value from another, so keeping
 * related fields consistent is left to whoever fills the object. toString prints every field in
 * declaration order.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class DriverInfo implements Serializable {
    private int id;
    private String picUrl; //头像
    private String tel;
    private String nick;//昵称
    private double creditScore;//信用分
    /**
     * Stored as a double with no range check, so whether it holds a fraction or a percentage
     * depends only on what the setter is given.
     */
    private double ontimeRate;//按时到达次数比率
    private double score;//服务分
    private double refuseRate;//拒绝订单的比例
    /**
     * An int, unlike the other rating values, which are doubles, so a fractional value cannot be
     * held here.
     */
    private int operationScore;
    private double tradeRate;//交易率
    /**
     * Held as a double, so arithmetic on it follows binary floating-point rounding; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double balance;//钱包余额
    /**
     * Order counts and today's income are stored exactly as set, and nothing here resets the daily
     * figures when the day changes, so an instance keeps the values it was given.
     */
    private int currentMonthBizOrderAmount;

    private int currentDayBizOrderAmount;
    private double currentDayIncome;

    private int beAttentionCount;

    private int unReadMessageAmount;

    /**
     * Membership level, name, expiry, status code and reminder text are independent fields, and
     * the class never checks that they agree with one another.
     */
    private int memberLevel;
    private String memberName;
    /**
     * Expiry is kept as text rather than a date, so no parsing or comparison happens in this
     * class.
     */
    private String memberExpire;
    private int memberStatus;
    private String memberStatusRemind;


    private int integration;  //显示的积分

    /**
     * Starts as an empty string rather than null, so getChineseName returns "" on a fresh object,
     * while setChineseName(null) still stores null.
     */
    private String chineseName = "";   //真实姓名

    /**
     * Raw int code that defaults to 0; its meaning is not interpreted anywhere in this class.
     */
    private int status;//用户状态

    /**
     * Kept as preformatted text and returned unchanged, with no time parsing.
     */
    private String unfreezeTimeStr;

    /**
     * Boxed and initialised to 0 so that getUnFinishOrder, which unboxes it to int, has a value on
     * a fresh object; storing null through the Integer setter makes that getter throw
     * NullPointerException.
     */
    private Integer unFinishOrder = 0;//未完成订单

    private boolean carAuditStatus;

    private String bizCityName;
    private boolean bizCityStatus;
    private int skipPage;



    /**
     * These four codes are plain ints that default to 0 and are set independently of the values
     * they are named after, so changing score does not touch scoreChangeStauts.
     */
    private int scoreChangeStauts;
    private  int ontimeRateChangeStauts;
    private  int refuseRateChangeStauts;
    private  int operationScoreChangeStauts;

    private int lotteryTime;  //抽奖次数

    /**
     * The flag and the hint text are set and read separately, and changing the flag does not clear
     * or update the hint.
     */
    private boolean vipStartUsing;
    private String vipStartHint;

    public double getBalance() {
        return balance;
    }

    public int getBeAttentionCount() {
        return beAttentionCount;
    }

    public String getBizCityName() {
        return bizCityName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public double getCreditScore() {
        return creditScore;
    }

    public int getCurrentDayBizOrderAmount() {
        return currentDayBizOrderAmount;
    }

    public double getCurrentDayIncome() {
        return currentDayIncome;
    }

    public int getCurrentMonthBizOrderAmount() {
        return currentMonthBizOrderAmount;
    }

    public int getId() {
        return id;
    }

    public int getIntegration() {
        return integration;
    }

    public int getLotteryTime() {
        return lotteryTime;
    }

    public String getMemberExpire() {
        return memberExpire;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getMemberStatusRemind() {
        return memberStatusRemind;
    }

    public String getNick() {
        return nick;
    }

    public double getOntimeRate() {
        return ontimeRate;
    }

    public int getOntimeRateChangeStauts() {
        return ontimeRateChangeStauts;
    }

    public int getOperationScore() {
        return operationScore;
    }

    public int getOperationScoreChangeStauts() {
        return operationScoreChangeStauts;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getRefuseRate() {
        return refuseRate;
    }

    public int getRefuseRateChangeStauts() {
        return refuseRateChangeStauts;
    }

    public double getScore() {
        return score;
    }

    public int getScoreChangeStauts() {
        return scoreChangeStauts;
    }

    public int getSkipPage() {
        return skipPage;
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

    /**
     * Returns int by auto-unboxing the Integer field; for example, a stored Integer 3 comes back
     * as 3.
     */
    public int getUnFinishOrder() {
        return unFinishOrder;
    }

    public int getUnReadMessageAmount() {
        return unReadMessageAmount;
    }

    public String getUnfreezeTimeStr() {
        return unfreezeTimeStr;
    }

    public String getVipStartHint() {
        return vipStartHint;
    }

    public boolean isBizCityStatus() {
        return bizCityStatus;
    }

    public boolean isCarAuditStatus() {
        return carAuditStatus;
    }

    public boolean isVipStartUsing() {
        return vipStartUsing;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBeAttentionCount(int beAttentionCount) {
        this.beAttentionCount = beAttentionCount;
    }

    public void setBizCityName(String bizCityName) {
        this.bizCityName = bizCityName;
    }

    public void setBizCityStatus(boolean bizCityStatus) {
        this.bizCityStatus = bizCityStatus;
    }

    public void setCarAuditStatus(boolean carAuditStatus) {
        this.carAuditStatus = carAuditStatus;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCreditScore(double creditScore) {
        this.creditScore = creditScore;
    }

    public void setCurrentDayBizOrderAmount(int currentDayBizOrderAmount) {
        this.currentDayBizOrderAmount = currentDayBizOrderAmount;
    }

    public void setCurrentDayIncome(double currentDayIncome) {
        this.currentDayIncome = currentDayIncome;
    }

    public void setCurrentMonthBizOrderAmount(int currentMonthBizOrderAmount) {
        this.currentMonthBizOrderAmount = currentMonthBizOrderAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public void setLotteryTime(int lotteryTime) {
        this.lotteryTime = lotteryTime;
    }

    public void setMemberExpire(String memberExpire) {
        this.memberExpire = memberExpire;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMemberStatusRemind(String memberStatusRemind) {
        this.memberStatusRemind = memberStatusRemind;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOntimeRate(double ontimeRate) {
        this.ontimeRate = ontimeRate;
    }

    public void setOntimeRateChangeStauts(int ontimeRateChangeStauts) {
        this.ontimeRateChangeStauts = ontimeRateChangeStauts;
    }

    public void setOperationScore(int operationScore) {
        this.operationScore = operationScore;
    }

    public void setOperationScoreChangeStauts(int operationScoreChangeStauts) {
        this.operationScoreChangeStauts = operationScoreChangeStauts;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRefuseRate(double refuseRate) {
        this.refuseRate = refuseRate;
    }

    public void setRefuseRateChangeStauts(int refuseRateChangeStauts) {
        this.refuseRateChangeStauts = refuseRateChangeStauts;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setScoreChangeStauts(int scoreChangeStauts) {
        this.scoreChangeStauts = scoreChangeStauts;
    }

    public void setSkipPage(int skipPage) {
        this.skipPage = skipPage;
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


    /**
     * Java picks this overload for a primitive argument such as setUnFinishOrder(2), and
     * autoboxing turns the value into Integer 2 before it is stored.
     */
    public void setUnFinishOrder(int order) {
        this.unFinishOrder = order;
    }

    /**
     * Java picks this overload for a boxed argument, including a literal null, since null cannot
     * convert to int; the value is stored without a check.
     */
    public void setUnFinishOrder(Integer unFinishOrder) {
        this.unFinishOrder = unFinishOrder;
    }

    public void setUnReadMessageAmount(int unReadMessageAmount) {
        this.unReadMessageAmount = unReadMessageAmount;
    }

    public void setUnfreezeTimeStr(String unfreezeTimeStr) {
        this.unfreezeTimeStr = unfreezeTimeStr;
    }

    public void setVipStartHint(String vipStartHint) {
        this.vipStartHint = vipStartHint;
    }

    public void setVipStartUsing(boolean vipStartUsing) {
        this.vipStartUsing = vipStartUsing;
    }


    /**
     * Concatenates every field in declaration order, wrapping string fields in single quotes and
     * printing null values as the text null; for example, an unset nick appears as nick='null'.
     * The output includes tel, chineseName and balance as stored.
     */
    @Override
    public String toString() {
        return "DriverInfo{" +
                "id=" + id +
                ", picUrl='" + picUrl + '\'' +
                ", tel='" + tel + '\'' +
                ", nick='" + nick + '\'' +
                ", creditScore=" + creditScore +
                ", ontimeRate=" + ontimeRate +
                ", score=" + score +
                ", refuseRate=" + refuseRate +
                ", operationScore=" + operationScore +
                ", tradeRate=" + tradeRate +
                ", balance=" + balance +
                ", currentMonthBizOrderAmount=" + currentMonthBizOrderAmount +
                ", currentDayBizOrderAmount=" + currentDayBizOrderAmount +
                ", currentDayIncome=" + currentDayIncome +
                ", beAttentionCount=" + beAttentionCount +
                ", unReadMessageAmount=" + unReadMessageAmount +
                ", memberLevel=" + memberLevel +
                ", memberName='" + memberName + '\'' +
                ", memberExpire='" + memberExpire + '\'' +
                ", memberStatus=" + memberStatus +
                ", memberStatusRemind='" + memberStatusRemind + '\'' +
                ", integration=" + integration +
                ", chineseName='" + chineseName + '\'' +
                ", status=" + status +
                ", unfreezeTimeStr='" + unfreezeTimeStr + '\'' +
                ", unFinishOrder=" + unFinishOrder +
                ", carAuditStatus=" + carAuditStatus +
                ", bizCityName='" + bizCityName + '\'' +
                ", bizCityStatus=" + bizCityStatus +
                ", skipPage=" + skipPage +
                ", scoreChangeStauts=" + scoreChangeStauts +
                ", ontimeRateChangeStauts=" + ontimeRateChangeStauts +
                ", refuseRateChangeStauts=" + refuseRateChangeStauts +
                ", operationScoreChangeStauts=" + operationScoreChangeStauts +
                ", lotteryTime=" + lotteryTime +
                ", vipStartUsing=" + vipStartUsing +
                ", vipStartHint='" + vipStartHint + '\'' +
                '}';
    }
}
