/*
 * One item for a multi-type list adapter from com.chad.library. It holds commission text, date
 * parts and a monthly total, and reports its row kind through getItemType. The adapter reads
 * getItemType to pick a layout, so header and data rows can share one list. Every field is
 * independent, so callers set whichever ones a given row kind displays.
 */
package com.calsabex.driver.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommissionProfitEntity implements MultiItemEntity {
    /**
     * The two row kinds, 1 and 2; these are the only kinds declared here.
     */
    public static final int TYPE_HEADER = 0x1;
    public static final int TYPE_DATA = 0x2;

    private String commission;
    private String commissionTotal;
    private String dateStr;
    private String driver;
    private String imgUrl;
    /**
     * Defaults to 0, which is neither TYPE_HEADER (1) nor TYPE_DATA (2), so an item left unset
     * matches no declared kind.
     */
    private int itemType;
    private String time;
    /**
     * month and year are ints that default to 0 and are stored separately from dateStr; nothing
     * here keeps the three consistent.
     */
    private int month;
    private int year;
    private String monthEarning;

    public String getCommission() {
        return commission;
    }

    public String getCommissionTotal() {
        return commissionTotal;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getDriver() {
        return driver;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getMonth() {
        return month;
    }

    public String getMonthEarning() {
        return monthEarning;
    }

    public String getTime() {
        return time;
    }

    public int getYear() {
        return year;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCommissionTotal(String commissionTotal) {
        this.commissionTotal = commissionTotal;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMonthEarning(String monthEarning) {
        this.monthEarning = monthEarning;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
