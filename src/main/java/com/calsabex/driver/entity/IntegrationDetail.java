/*
 * Describes one points entry as a plain bean: each field is stored by its setter and returned by
 * its getter, with no checks or derived values. String fields such as the times and the order
 * number stay null until set, while the int fields start at 0. The class is Serializable, so all
 * nine fields travel together when an instance is serialized.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class IntegrationDetail implements Serializable{
    private String account;
    private String trueName;
    private String orderNo;
    /**
     * value and totalValue are separate fields, and setting value does not update totalValue, so
     * any running total has to be supplied by whoever fills the object.
     */
    private int value;
    private int totalValue;
    private String createTime;
    private String updateTime;
    /**
     * The rule id and the rule name are also stored independently, so nothing here keeps them
     * consistent with each other.
     */
    private int integrationRuleId;
    private String integrationRuleName;


    public String getAccount() {
        return account;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIntegrationRuleId() {
        return integrationRuleId;
    }

    public String getIntegrationRuleName() {
        return integrationRuleName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getValue() {
        return value;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIntegrationRuleId(int integrationRuleId) {
        this.integrationRuleId = integrationRuleId;
    }

    public void setIntegrationRuleName(String integrationRuleName) {
        this.integrationRuleName = integrationRuleName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
