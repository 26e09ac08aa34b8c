/*
 * Describes one order as a Serializable bean: its addresses and contacts, its times as strings,
 * its amounts, distances, weight and volume as doubles, its numeric codes as ints, and a list of
 * OrderAddrVo entries. Each accessor only stores or returns its field, so no amount, distance or
 * income is computed, checked or rounded here, and related values such as totalAmount and
 * subtractTotalAmount are never compared. With no initializers, the strings and the list start
 * null and the numbers start at 0.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

public class OrderPool implements Serializable {
    public String getAdditionalDemands() {
        return additionalDemands;
    }

    public int getBelongEnterprise() {
        return belongEnterprise;
    }

    public int getBizModuleId() {
        return bizModuleId;
    }

    public String getBizModuleName() {
        return bizModuleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getExpectedMileage() {
        return expectedMileage;
    }

    public String getFromAddr() {
        return fromAddr;
    }

    public double getFromAddrDistance() {
        return fromAddrDistance;
    }

    public String getFromAddrLat() {
        return fromAddrLat;
    }

    public String getFromAddrLng() {
        return fromAddrLng;
    }

    public String getFromeContactNumber() {
        return fromeContactNumber;
    }

    public String getFromeContacts() {
        return fromeContacts;
    }

    public int getGrapOrderTime() {
        return grapOrderTime;
    }

    public int getId() {
        return id;
    }

    public String getImUserUserName() {
        return imUserUserName;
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
     * Returns the list object itself, or null if it was never set; callers that sort or filter it
     * in place change what this object holds.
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

    public String getPreDeliveryTime() {
        return preDeliveryTime;
    }

    /**
     * Returned exactly as set; nothing here derives it from totalAmount, subtractTotalAmount or
     * rewardFee.
     */
    public double getPreIncome() {
        return preIncome;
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

    public String getShortAddr() {
        return shortAddr;
    }

    public String getSpecialCarTypeName() {
        return specialCarTypeName;
    }

    /**
     * Stored separately from totalAmount, so nothing stops it from exceeding the total; any
     * discount has to be applied by whoever sets it.
     */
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

    /**
     * Stored as an int rather than a boolean, so any value is kept as given.
     */
    public void setBelongEnterprise(int belongEnterprise) {
        this.belongEnterprise = belongEnterprise;
    }

    public void setBizModuleId(int bizModuleId) {
        this.bizModuleId = bizModuleId;
    }

    public void setBizModuleName(String bizModuleName) {
        this.bizModuleName = bizModuleName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpectedMileage(double expectedMileage) {
        this.expectedMileage = expectedMileage;
    }

    public void setFromAddr(String fromAddr) {
        this.fromAddr = fromAddr;
    }

    public void setFromAddrDistance(double fromAddrDistance) {
        this.fromAddrDistance = fromAddrDistance;
    }

    public void setFromAddrLat(String fromAddrLat) {
        this.fromAddrLat = fromAddrLat;
    }

    public void setFromAddrLng(String fromAddrLng) {
        this.fromAddrLng = fromAddrLng;
    }

    public void setFromeContactNumber(String fromeContactNumber) {
        this.fromeContactNumber = fromeContactNumber;
    }

    public void setFromeContacts(String fromeContacts) {
        this.fromeContacts = fromeContacts;
    }

    public void setGrapOrderTime(int grapOrderTime) {
        this.grapOrderTime = grapOrderTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImUserUserName(String imUserUserName) {
        this.imUserUserName = imUserUserName;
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

    /**
     * Keeps the caller's list without copying; the distance fields of its entries are not summed
     * into expectedMileage.
     */
    public void setOrderAddrsDistance(List<OrderAddrVo> orderAddrsDistance) {
        this.orderAddrsDistance = orderAddrsDistance;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPreDeliveryTime(String preDeliveryTime) {
        this.preDeliveryTime = preDeliveryTime;
    }

    public void setPreIncome(double preIncome) {
        this.preIncome = preIncome;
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

    public void setShortAddr(String shortAddr) {
        this.shortAddr = shortAddr;
    }

    public void setSpecialCarTypeName(String specialCarTypeName) {
        this.specialCarTypeName = specialCarTypeName;
    }

    public void setSubtractTotalAmount(double subtractTotalAmount) {
        this.subtractTotalAmount = subtractTotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Fields are declared after the accessors, and each one is touched only by its own getter and
     * setter.
     */
    private String additionalDemands;// String：补充需求
    private int belongEnterprise; //int：是否属于企业
    private int bizModuleId; //int:功能类型
    private String bizModuleName; //String:功能名称
    private String createTime; // String：创建时间
    private double expectedMileage; // Double：预计路程(单位KM)
    private String fromAddr; // String：始发地
    private String fromAddrLat; //纬度
    private String fromAddrLng; //经度
    /**
     * A double kept apart from the string coordinates above; setting fromAddrLat or fromAddrLng
     * does not recompute it.
     */
    private double fromAddrDistance; // Double：始发地与司机位置距离
    /**
     * A plain string paired by name with fromeContacts; it defaults to null and has no fallback.
     */
    private String fromeContactNumber;
    private String fromeContacts;//String：发货联系人
    /**
     * An int, so an unset value reads 0; this class applies no unit or range to it.
     */
    private int grapOrderTime;// int 抢单时间
    private int id; // int：主键
    private String imUserUserName;// String：IM聊天ID
    private String itemInfoNames;
    private int itemNumber; // int：物品数
    private String message;// String：提示信息
    /**
     * Null until setOrderAddrsDistance runs. It holds OrderAddrVo objects, whose string fields
     * other than driverArrivedTime, fromAddrDetail and shortAddr start as empty strings.
     */
    private List<OrderAddrVo> orderAddrsDistance;//派单各个地址与各地址之间的距离(单位KM)
    private String orderNo;
    /**
     * Any int is kept; this class defines no named values for it.
     */
    private int orderType; //int：派单类型
    private String preDeliveryTime; // String：送达时间
    private double preIncome; // Double：预计所得(单位元)
    private String remark;// String：备注
    private double rewardFee;// Double：奖励赏金
    private String scheduleTime;// String：派单时间
    private String shortAddr;// String：始发地简称
    private String specialCarTypeName;
    /**
     * Nothing ties this to totalAmount; both are plain doubles set independently, so values such
     * as 100.0 and 80.0 can be set in either order.
     */
    private double subtractTotalAmount;// Double：实收金额（折扣后）
    private double totalAmount;// Double：总金额
    /**
     * Volume and weight are doubles with no lower bound, so 0 means either unset or set to zero.
     */
    private double volume; // double：体积(CBM立方米)
    private double weight; // double：总重量(KG)

}
