/*
 * Holds one order's values as a mutable, serializable bean. Every field is private and is reached
 * only through a getter that returns it and a setter that assigns it, with no checks, conversions
 * or links between fields. Until a setter runs, numeric fields read 0 and String and list fields
 * read null, so a caller cannot tell an unset value from a real zero. Because the fields are
 * independent, code that fills an instance must set related pairs itself, such as the raw schedule
 * time and its two display strings, or the module id and its text form.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a member changes it, and bytes written before the change then fail to deserialize with
 * InvalidClassException.
 */
public class OrderPoolEntity implements Serializable {
    private String additionalDemands;
    private int belongEnterprise;
    private double driverPreIncome;
    private double expectedMileage;
    private double fromAddrDistance;
    private int id;
    private int itemNumber;
    private String message;
    private String orderNo;
    private int orderType;
    private String remark;
    private double rewardFee;
    /**
     * scheduleTime is kept as raw text and is never parsed here. The two display strings below are
     * not derived from it, so changing one leaves the others stale.
     */
    private String scheduleTime;
    private String specialCarTypeName;
    private int status;
    private double subtractTotalAmount;
    private double totalAmount;
    private double volume;
    private double weight;
    private String scheduleTimeDateAndWeekStr;
    private String scheduleTimeTimeStr;
    private String itemInfoNames;
    /**
     * The list is serialized with the rest of the object, which succeeds only if the list
     * implementation and every OrderAddrVo element are Serializable. A null list is written as
     * null.
     */
    private List<OrderAddrVo> orderAddrsDistance;//订单地址

    /**业务模式*/
    private int bizModuleId;
    /**
     * bizModuleIdStr is stored separately from bizModuleId, and neither setter updates the other.
     */
    private String bizModuleIdStr;

    public String getAdditionalDemands() {
        return additionalDemands;
    }

    public int getBelongEnterprise() {
        return belongEnterprise;
    }

    public int getBizModuleId() {
        return bizModuleId;
    }

    public String getBizModuleIdStr() {
        return bizModuleIdStr;
    }

    public double getDriverPreIncome() {
        return driverPreIncome;
    }

    public double getExpectedMileage() {
        return expectedMileage;
    }

    public double getFromAddrDistance() {
        return fromAddrDistance;
    }

    public int getId() {
        return id;
    }

    public String getItemInfoNames() {
        return itemInfoNames;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the same list reference the setter stored, not a copy, so adding or removing
     * elements through the result changes this order's list.
     */
    public List<OrderAddrVo> getOrderAddrsDistance() {
        return orderAddrsDistance;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getRemark() {
        return remark;
    }

    public double getRewardFee() {
        return rewardFee;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public String getScheduleTimeDateAndWeekStr() {
        return scheduleTimeDateAndWeekStr;
    }

    public String getScheduleTimeTimeStr() {
        return scheduleTimeTimeStr;
    }

    public String getSpecialCarTypeName() {
        return specialCarTypeName;
    }

    public int getStatus() {
        return status;
    }

    public double getSubtractTotalAmount() {
        return subtractTotalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getVolume() {
        return volume;
    }

    public double getWeight() {
        return weight;
    }

    public void setAdditionalDemands(String additionalDemands) {
        this.additionalDemands = additionalDemands;
    }

    public void setBelongEnterprise(int belongEnterprise) {
        this.belongEnterprise = belongEnterprise;
    }

    public void setBizModuleId(int bizModuleId) {
        this.bizModuleId = bizModuleId;
    }

    public void setBizModuleIdStr(String bizModuleIdStr) {
        this.bizModuleIdStr = bizModuleIdStr;
    }

    public void setDriverPreIncome(double driverPreIncome) {
        this.driverPreIncome = driverPreIncome;
    }

    public void setExpectedMileage(double expectedMileage) {
        this.expectedMileage = expectedMileage;
    }

    public void setFromAddrDistance(double fromAddrDistance) {
        this.fromAddrDistance = fromAddrDistance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemInfoNames(String itemInfoNames) {
        this.itemInfoNames = itemInfoNames;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderAddrsDistance(List<OrderAddrVo> orderAddrsDistance) {
        this.orderAddrsDistance = orderAddrsDistance;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRewardFee(double rewardFee) {
        this.rewardFee = rewardFee;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public void setScheduleTimeDateAndWeekStr(String scheduleTimeDateAndWeekStr) {
        this.scheduleTimeDateAndWeekStr = scheduleTimeDateAndWeekStr;
    }

    public void setScheduleTimeTimeStr(String scheduleTimeTimeStr) {
        this.scheduleTimeTimeStr = scheduleTimeTimeStr;
    }

    public void setSpecialCarTypeName(String specialCarTypeName) {
        this.specialCarTypeName = specialCarTypeName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtractTotalAmount(double subtractTotalAmount) {
        this.subtractTotalAmount = subtractTotalAmount;
    }

    /**
     * totalAmount and subtractTotalAmount are set independently. Nothing here computes one from
     * the other or from rewardFee.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
