/*
 * Holds one order's data: ids and number, type and status, amounts and reward fee, schedule,
 * finish and update times, the pickup address with coordinates and contacts, the list of order
 * addresses, remarks and receipt status, and two parallel sets of user and driver enterprise
 * details. Every accessor is a plain pass-through except getFromeContacts, which returns an empty
 * string when the stored value is empty. Some fields are declared after their accessors, but Java
 * makes fields visible across the whole class body, so that order has no effect.
 */
package com.calsabex.driver.entity;

import com.calsabex.driver.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class BizOrder implements Serializable {
    /**
     * Times are kept as strings, so this class neither parses them nor checks that finish or
     * update times come after createTime.
     */
    private String createTime;
    private int belongEnterprise;
    private int bizModuleId;
    /**
     * Null on a new instance; the getter returns the same list reference it was given, so changes
     * made through either reference are shared.
     */
    private List<BizOrderAddrsBean> bizOrderAddrs;
    private int id;
    private String orderFinishTime;
    private String orderNo;
    private int orderType;
    /**
     * pageNo is text here, not a number, and nothing in this class converts or bounds it.
     */
    private String pageNo;
    private int prePay;
    private String scheduleTime;
    /**
     * status and statusName are set separately, and no code here keeps the name in step with the
     * numeric code.
     */
    private int status;
    private String statusName;
    /**
     * subtractTotalAmount and totalAmount are independent doubles; no method derives one from the
     * other, and both read 0.0 until set.
     */
    private double subtractTotalAmount;
    private double totalAmount;
    private String updateTime;
    private String fromAddr;
    /**
     * Coordinates are strings, so a reader has to parse them, e.g. Double.parseDouble on
     * fromAddrLat, before any calculation; a malformed value fails at that point, not here.
     */
    private String fromAddrLat;
    private String fromAddrLng;
    private String fromeContacts;

    public int getBelongEnterprise() {
        return belongEnterprise;
    }

    public void setBelongEnterprise(int belongEnterprise) {
        this.belongEnterprise = belongEnterprise;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<BizOrderAddrsBean> getBizOrderAddrs() {
        return bizOrderAddrs;
    }

    public void setBizOrderAddrs(List<BizOrderAddrsBean> bizOrderAddrs) {
        this.bizOrderAddrs = bizOrderAddrs;
    }

    public int getBizModuleId() {
        return bizModuleId;
    }

    public void setBizModuleId(int bizModuleId) {
        this.bizModuleId = bizModuleId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }

    public void setOrderFinishTime(String orderFinishTime) {
        this.orderFinishTime = orderFinishTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public int getPrePay() {
        return prePay;
    }

    public void setPrePay(int prePay) {
        this.prePay = prePay;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public double getSubtractTotalAmount() {
        return subtractTotalAmount;
    }

    public void setSubtractTotalAmount(double subtractTotalAmount) {
        this.subtractTotalAmount = subtractTotalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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

    public String getFromeContacts() {
        // When StringUtils.isEmpty reports the stored value as empty, an empty string is returned
        // in its place; otherwise the stored text comes back unchanged, and the getter does not
        // rewrite the field.
        return StringUtils.isEmpty(fromeContacts)?"":fromeContacts;
    }

    public void setFromeContacts(String fromeContacts) {
        this.fromeContacts = fromeContacts;
    }

    /**
     * The enterprise fields form two parallel sets, user and driver, each with a type code, logo
     * and name, and this class gives the type codes no meaning.
     */
    private int userEnterpriseType;

    private String userEnterpriseLogo;

    private String userEnterpriseName;

    private int driverEnterpriseType;


    public int getUserEnterpriseType() {
        return userEnterpriseType;
    }

    public void setUserEnterpriseType(int userEnterpriseType) {
        this.userEnterpriseType = userEnterpriseType;
    }

    public String getUserEnterpriseLogo() {
        return userEnterpriseLogo;
    }

    public void setUserEnterpriseLogo(String userEnterpriseLogo) {
        this.userEnterpriseLogo = userEnterpriseLogo;
    }

    public String getUserEnterpriseName() {
        return userEnterpriseName;
    }

    public void setUserEnterpriseName(String userEnterpriseName) {
        this.userEnterpriseName = userEnterpriseName;
    }

    public int getDriverEnterpriseType() {
        return driverEnterpriseType;
    }

    public void setDriverEnterpriseType(int driverEnterpriseType) {
        this.driverEnterpriseType = driverEnterpriseType;
    }

    public String getDriverEnterpriseLogo() {
        return driverEnterpriseLogo;
    }

    public void setDriverEnterpriseLogo(String driverEnterpriseLogo) {
        this.driverEnterpriseLogo = driverEnterpriseLogo;
    }

    public String getDriverEnterpriseName() {
        return driverEnterpriseName;
    }

    public void setDriverEnterpriseName(String driverEnterpriseName) {
        this.driverEnterpriseName = driverEnterpriseName;
    }

    private String driverEnterpriseLogo;
    private String driverEnterpriseName;

    public String getDriverRemark() {
        return driverRemark;
    }

    public void setDriverRemark(String driverRemark) {
        this.driverRemark = driverRemark;
    }

    private String driverRemark;

    public double getRewardFee() {
        return rewardFee;
    }

    public void setRewardFee(double rewardFee) {
        this.rewardFee = rewardFee;
    }

    /**
     * rewardFee is kept apart from totalAmount, and no accessor adds the two together.
     */
    private double rewardFee;

    public int getElectronicReceiptStatus() {
        return electronicReceiptStatus;
    }

    public void setElectronicReceiptStatus(int electronicReceiptStatus) {
        this.electronicReceiptStatus = electronicReceiptStatus;
    }

    /**
     * Any int is accepted, and a new instance reports 0 until set.
     */
    private int electronicReceiptStatus;
}
