/*
 * Holds one vehicle type's pricing and capacity settings as a plain serializable bean. Every field
 * is private and is read or written only through its matching getter and setter, with no checks,
 * conversion or derived values. Numbers stay at the Java default of 0 and strings at null until a
 * setter runs, so a freshly built instance reports zero fares and no dimensions. Fares and free
 * allowances are ints and timestamps are longs. Dimensions, load figures and night-service times
 * are kept as text, so any parsing or formatting falls to the callers.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class Vehicle implements Serializable{
    /**运载体ID*/
    private int id;
    /**名称*/
    private String name;
    /**状态*/
    private int status;
    /**超出公里费用*/
    private int exceedKilometreCost;
    /**超出免费时间费用*/
    private int exceedTimeCost;
    /**起步费*/
    private int flagFallPrice;
    /**免费里程*/
    private int freeMileage;
    /**免费等待时间*/
    private int freeWaitTime;
    /**车长*/
    private String length;
    /**长宽高*/
    private String lwh;
    /**载重*/
    private String carryTon;
    /**载方*/
    private String carryCubicMeter;
    /**夜间服务起始时间*/
    private String nightServiceStartTime;
    /**夜间服务结束时间*/
    private String nightServiceEndTime;
    /**夜间服务费用*/
    private int nightServiceCosts;
    /**超出免费时间*/
    private int exceedTime;
    /**创建时间*/
    private long createTime;
    /**更新时间*/
    private long updateTime;
    /**所在城市id*/
    private int bizCityId;
    /**标志图片路径*/
    private String picUrl;

    /**
     * Returns the city id exactly as set; because the field is a primitive int, 0 is both the
     * default and a possible stored value.
     */
    public int getBizCityId() {
        return bizCityId;
    }

    /**
     * Volume and weight capacity are strings, so whatever text is stored, including any units,
     * passes through unchanged; null until set.
     */
    public String getCarryCubicMeter() {
        return carryCubicMeter;
    }

    public String getCarryTon() {
        return carryTon;
    }

    /**
     * createTime and updateTime are longs returned unchanged; this class never stamps them itself,
     * so they stay 0 unless a caller or deserializer sets them.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Surcharges are whole ints with no fare formula here; combining flag-fall price, free
     * mileage, free wait time and these surcharges into a charge is left to callers.
     */
    public int getExceedKilometreCost() {
        return exceedKilometreCost;
    }

    public int getExceedTime() {
        return exceedTime;
    }

    public int getExceedTimeCost() {
        return exceedTimeCost;
    }

    public int getFlagFallPrice() {
        return flagFallPrice;
    }

    public int getFreeMileage() {
        return freeMileage;
    }

    public int getFreeWaitTime() {
        return freeWaitTime;
    }

    public int getId() {
        return id;
    }

    /**
     * Vehicle length and the length-width-height text are separate fields; nothing here keeps them
     * consistent with each other.
     */
    public String getLength() {
        return length;
    }

    public String getLwh() {
        return lwh;
    }

    public String getName() {
        return name;
    }

    public int getNightServiceCosts() {
        return nightServiceCosts;
    }

    /**
     * Night-service start and end are free text; nothing here parses them or checks that the start
     * comes before the end.
     */
    public String getNightServiceEndTime() {
        return nightServiceEndTime;
    }

    public String getNightServiceStartTime() {
        return nightServiceStartTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setBizCityId(int bizCityId) {
        this.bizCityId = bizCityId;
    }

    public void setCarryCubicMeter(String carryCubicMeter) {
        this.carryCubicMeter = carryCubicMeter;
    }

    public void setCarryTon(String carryTon) {
        this.carryTon = carryTon;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExceedKilometreCost(int exceedKilometreCost) {
        this.exceedKilometreCost = exceedKilometreCost;
    }

    public void setExceedTime(int exceedTime) {
        this.exceedTime = exceedTime;
    }

    public void setExceedTimeCost(int exceedTimeCost) {
        this.exceedTimeCost = exceedTimeCost;
    }

    public void setFlagFallPrice(int flagFallPrice) {
        this.flagFallPrice = flagFallPrice;
    }

    public void setFreeMileage(int freeMileage) {
        this.freeMileage = freeMileage;
    }

    public void setFreeWaitTime(int freeWaitTime) {
        this.freeWaitTime = freeWaitTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setLwh(String lwh) {
        this.lwh = lwh;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNightServiceCosts(int nightServiceCosts) {
        this.nightServiceCosts = nightServiceCosts;
    }

    public void setNightServiceEndTime(String nightServiceEndTime) {
        this.nightServiceEndTime = nightServiceEndTime;
    }

    public void setNightServiceStartTime(String nightServiceStartTime) {
        this.nightServiceStartTime = nightServiceStartTime;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
