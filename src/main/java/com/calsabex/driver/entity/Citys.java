/*
 * Mutable bean for one record of four text values, an int id and two long values. It does nothing
 * beyond storing and returning them.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class Citys implements Serializable{
    /**
     * Held as one String and never split or parsed here, so callers do any parsing themselves.
     */
    private String bizModuleIds;
    private String city;
    /**
     * Primitive longs default to 0, so a record without these values reads as 0, not null; the
     * same holds for id.
     */
    private long createTime;
    private int id;
    private String orderTag;
    private String province;
    private long updateTime;

    public String getBizModuleIds() {
        return bizModuleIds;
    }

    public String getCity() {
        return city;
    }

    public long getCreateTime() {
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setBizModuleIds(String bizModuleIds) {
        this.bizModuleIds = bizModuleIds;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(long createTime) {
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

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
