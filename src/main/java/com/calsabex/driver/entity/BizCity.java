/*
 * Holds one city record as a serializable bean with plain accessors: city, province, an id, module
 * ids, an order tag, and create and update times.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class BizCity implements Serializable {
    /**
     * bizModuleIds
     * city
     * createTime
     * id
     * orderTag
     * province
     * updateTime
     */

    private String bizModuleIds;
    private String city;
    /**
     * Both times are strings, so nothing here parses them or checks that updateTime comes after
     * createTime.
     */
    private String createTime;
    private int    id;
    private String orderTag;
    private String province;
    private String updateTime;

    public String getBizModuleIds() {
        return bizModuleIds;
    }

    public String getCity() {
        return city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderTag() {
        return orderTag;
    }

    public String getProvince() {
        return province;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * bizModuleIds is one string rather than a list, and this class does not split it into
     * separate ids.
     */
    public void setBizModuleIds(String bizModuleIds) {
        this.bizModuleIds = bizModuleIds;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderTag(String orderTag) {
        this.orderTag = orderTag;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
