/*
 * Describes either a header row or a data row of a commission list, chosen by itemType, and can
 * also carry a list of CommissionDetailDto rows and a more flag. It is built either through the
 * empty constructor plus setters or through the nine-argument constructor for rows made in code.
 */
package com.calsabex.driver.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CommissionProfitVo implements Serializable, MultiItemEntity {
    /**
     * Same values as in CommissionProfitEntity, so both types use 1 for headers and 2 for data.
     */
    public static final int TYPE_HEADER = 0x1;//抬头类型
    public static final int TYPE_DATA = 0x2;//数据类型
    /**
     * Declared explicitly, so adding fields keeps previously serialized copies readable as long as
     * this value stays the same.
     */
    private static final long serialVersionUID = -9179929956825728819L;

    private String date;
    private String dateStr;
    private String todayProfit;
    private String commissionTotal;
    private String imgUrl;
    private String driver;
    private String commission;
    private String time;
    private int itemType;
    /**
     * Starts false and changes only through setMore; neither constructor touches it.
     */
    private boolean more;
    private List<CommissionDetailDto> commissionDetail;

    // fastjson fills a parsed profit detail through the setters (commissionDetail included)
    public CommissionProfitVo() {
    }

    /**
     * Parameter order differs from field order: dateStr comes before date, and itemType sits
     * between commissionTotal and imgUrl. For example, new CommissionProfitVo("a", "b", ...)
     * stores "a" in dateStr and "b" in date. more stays false and commissionDetail stays null.
     */
    public CommissionProfitVo(String dateStr, String date, String todayProfit, String commissionTotal, int itemType, String imgUrl, String driver, String commission, String time) {
        this.dateStr = dateStr;
        this.date = date;
        this.todayProfit = todayProfit;
        this.commissionTotal = commissionTotal;
        this.itemType = itemType;
        this.imgUrl = imgUrl;
        this.driver = driver;
        this.commission = commission;
        this.time = time;
    }

    /**
     * Static accessor for the fixed serialVersionUID.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Static accessor for TYPE_DATA, returning 2, the same as reading the field.
     */
    public static int getTypeData() {
        return TYPE_DATA;
    }

    /**
     * Static accessor for TYPE_HEADER, returning 1.
     */
    public static int getTypeHeader() {
        return TYPE_HEADER;
    }

    public String getCommission() {
        return commission;
    }

    public List<CommissionDetailDto> getCommissionDetail() {
        return commissionDetail;
    }

    public String getCommissionTotal() {
        return commissionTotal;
    }

    public String getDate() {
        return date;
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

    public String getTime() {
        return time;
    }

    public String getTodayProfit() {
        return todayProfit;
    }

    public boolean isMore() {
        return more;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCommissionDetail(List<CommissionDetailDto> commissionDetail) {
        this.commissionDetail = commissionDetail;
    }

    public void setCommissionTotal(String commissionTotal) {
        this.commissionTotal = commissionTotal;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTodayProfit(String todayProfit) {
        this.todayProfit = todayProfit;
    }


}
