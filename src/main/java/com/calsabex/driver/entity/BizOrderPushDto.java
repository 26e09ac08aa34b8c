/*
 * Carries an order's details as a serializable data object: pickup address and coordinates, the
 * list of stop addresses, schedule, cargo weight, volume and item count, expected mileage, extra
 * demands and remarks. Every accessor stores or returns its field as is, with no validation or
 * conversion. Unlike BizOrder, it holds addresses as BizOrderAddr rather than BizOrderAddrsBean,
 * and none of its getters substitutes a default for a missing value.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

public class BizOrderPushDto implements Serializable {
    /**
     * additionalDemands and collectionPayItem are single strings, and this class does not split or
     * parse them into separate items.
     */
    private String additionalDemands;
    private String bizModuleName;
    private String collectionPayItem;
    /**
     * expectedMileage, volume and weight are doubles with no range check, and a new instance
     * reports 0.0 for each until set.
     */
    private double expectedMileage;
    private String fromAddr;
    /**
     * Coordinates are strings that the reader must parse before use, so a malformed value fails at
     * that point, not in this class.
     */
    private String fromAddrLat;
    private String fromAddrLng;
    /**
     * grapOrderTime is an int with no unit stated here, and nothing in this class converts or
     * bounds it.
     */
    private int grapOrderTime;
    private int id;
    private int itemNumber;
    /**
     * Null until set; the getter hands back the same list, so edits made through it change this
     * object.
     */
    private List<BizOrderAddr> orderAddrs;
    private int orderType;
    private String remark;
    private String scheduleTime;
    private double volume;
    private double weight;

    public String getAdditionalDemands() {
        return additionalDemands;
    }

    public void setAdditionalDemands(String additionalDemands) {
        this.additionalDemands = additionalDemands;
    }

    public String getBizModuleName() {
        return bizModuleName;
    }

    public void setBizModuleName(String bizModuleName) {
        this.bizModuleName = bizModuleName;
    }

    public String getCollectionPayItem() {
        return collectionPayItem;
    }

    public void setCollectionPayItem(String collectionPayItem) {
        this.collectionPayItem = collectionPayItem;
    }

    public double getExpectedMileage() {
        return expectedMileage;
    }

    public void setExpectedMileage(double expectedMileage) {
        this.expectedMileage = expectedMileage;
    }

    public String getFromAddr() {
        return fromAddr;
    }

    public void setFromAddr(String fromAddr) {
        this.fromAddr = fromAddr;
    }

    public String getFromAddrLat() {
        return fromAddrLat;
    }

    public void setFromAddrLat(String fromAddrLat) {
        this.fromAddrLat = fromAddrLat;
    }

    public String getFromAddrLng() {
        return fromAddrLng;
    }

    public void setFromAddrLng(String fromAddrLng) {
        this.fromAddrLng = fromAddrLng;
    }

    public int getGrapOrderTime() {
        return grapOrderTime;
    }

    public void setGrapOrderTime(int grapOrderTime) {
        this.grapOrderTime = grapOrderTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public List<BizOrderAddr> getOrderAddrs() {
        return orderAddrs;
    }

    public void setOrderAddrs(List<BizOrderAddr> orderAddrs) {
        this.orderAddrs = orderAddrs;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
