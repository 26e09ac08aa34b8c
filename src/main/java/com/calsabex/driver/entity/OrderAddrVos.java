/*
 * Holds the contact, coordinate, distance and name properties of OrderAddrVo, without its id,
 * arrival time, detail, short name and final-destination flag, as a Serializable bean with plain
 * accessors. No field has an initializer, so the strings read null and the two distances read 0
 * until set, and no getter substitutes a default.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class OrderAddrVos implements Serializable {
    public String getContacts() {
        return contacts;
    }

    public String getContactsNumber() {
        return contactsNumber;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public double getOrderAddrAndDriverDistance() {
        return orderAddrAndDriverDistance;
    }

    public double getOrderAddrDistance() {
        return orderAddrDistance;
    }

    public String getOrderAddrName() {
        return orderAddrName;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setContactsNumber(String contactsNumber) {
        this.contactsNumber = contactsNumber;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOrderAddrAndDriverDistance(double orderAddrAndDriverDistance) {
        this.orderAddrAndDriverDistance = orderAddrAndDriverDistance;
    }

    public void setOrderAddrDistance(double orderAddrDistance) {
        this.orderAddrDistance = orderAddrDistance;
    }

    public void setOrderAddrName(String orderAddrName) {
        this.orderAddrName = orderAddrName;
    }

    /**
     * Unlike in OrderAddrVo, contacts here has no "" default, so code that handles both classes
     * must allow for null.
     */
    private String contacts;
    /**
     * String：联系号码
     */
    private String contactsNumber;
    /**
     * Double：加上司机当前位置到此处的里程(KM)
     */
    private double orderAddrAndDriverDistance;
    /**
     * String：纬度
     */
    private String lat;
    /**
     * String：经度
     */
    private String lng;
    /**
     * Double：当前里程(km)
     */
    private double orderAddrDistance;
    /**
     * String：地址名称
     */
    private String orderAddrName;
}
