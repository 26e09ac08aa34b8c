/*
 * Groups a driver's details and position with the starting address and the list of OrderAddrVo
 * entries for an order, as a Serializable bean whose accessors only store and return values.
 * Coordinates are strings and are never parsed here. No field has an initializer, so the strings
 * and the list start null, and score and totalKilometers start at 0.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
    public String getChineseName() {
        return chineseName;
    }

    /**
     * Latitude and longitude are separate strings with no check that both are set together, so a
     * caller can leave one of them null.
     */
    public String getDriverPosLat() {
        return driverPosLat;
    }

    public String getDriverPosLng() {
        return driverPosLng;
    }

    public String getFromAddr() {
        return fromAddr;
    }

    public String getFromAddrLat() {
        return fromAddrLat;
    }

    public String getFromAddrLng() {
        return fromAddrLng;
    }

    public String getLicense() {
        return license;
    }

    /**
     * Returns the stored list reference, so changes made through it are seen by this object; it is
     * null until setOrderAddrVos runs.
     */
    public List<OrderAddrVo> getOrderAddrVos() {
        return orderAddrVos;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getScore() {
        return score;
    }

    public String getTel() {
        return tel;
    }

    public double getTotalKilometers() {
        return totalKilometers;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setDriverPosLat(String driverPosLat) {
        this.driverPosLat = driverPosLat;
    }

    public void setDriverPosLng(String driverPosLng) {
        this.driverPosLng = driverPosLng;
    }

    public void setFromAddr(String fromAddr) {
        this.fromAddr = fromAddr;
    }

    public void setFromAddrLat(String fromAddrLat) {
        this.fromAddrLat = fromAddrLat;
    }

    public void setFromAddrLng(String fromAddrLng) {
        this.fromAddrLng = fromAddrLng;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    /**
     * Stores the caller's list as is, without copying; totalKilometers is not recomputed from the
     * entries' distances and must be set separately.
     */
    public void setOrderAddrVos(List<OrderAddrVo> orderAddrVos) {
        this.orderAddrVos = orderAddrVos;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Any int is stored; no range is enforced for the score.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTotalKilometers(double totalKilometers) {
        this.totalKilometers = totalKilometers;
    }

    /**
     *名字
     */
    private String chineseName;
    /**
     *司机当前纬度
     */
    private String driverPosLat;
    /**
     *司机当前经度
     */
    private String driverPosLng;
    /**
     *String：派单起始点
     */
    private String fromAddr;
    /**
     *String：派单起点地址纬度
     */
    private String fromAddrLat;
    /**
     *String：派单起点地址经度
     */
    private String fromAddrLng;
    /**
     *String：车牌号码
     */
    private String license;
    /**
     *派单地址
     */
    private List<OrderAddrVo> orderAddrVos;
    /**
     *String：头像地址
     */
    private String picUrl;
    /**
     *int：评分
     */
    private int score;
    /**
     *String：联系号码
     */
    private String tel;
    /**
     *double：总派单里程(KM)
     */
    private double totalKilometers;
}
