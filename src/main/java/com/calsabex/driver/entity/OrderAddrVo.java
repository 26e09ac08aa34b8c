/*
 * Holds one address entry of an order as a Serializable bean with a plain getter and setter for
 * each field. contacts, contactsNumber, lat, lng and orderAddrName start as empty strings and both
 * distances start at 0, while driverArrivedTime, fromAddrDetail and shortAddr start null.
 * getFromAddrDetail is the only getter that changes its result: it turns a value that
 * StringUtils.isEmpty flags into "".
 */
package com.calsabex.driver.entity;

import com.calsabex.driver.util.StringUtils;

import java.io.Serializable;

public class OrderAddrVo implements Serializable {
	public String getContacts() {
		return contacts;
	}

	public String getContactsNumber() {
		return contactsNumber;
	}

	public String getDriverArrivedTime() {
		return driverArrivedTime;
	}

	public String getFromAddrDetail() {
		// When StringUtils.isEmpty is true for the stored detail, the literal "" is returned
		// instead of the stored value; any other value is returned unchanged, and the field itself
		// is never rewritten.
		if (StringUtils.isEmpty(fromAddrDetail)){
			return "";
		}
		return fromAddrDetail;
	}

	public int getId() {
		return id;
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

	public String getShortAddr() {
		return shortAddr;
	}

	public boolean isFinalDestination() {
		/**
		 *该订单是否派送到此
		 */
		return isFinalDestination;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public void setContactsNumber(String contactsNumber) {
		this.contactsNumber = contactsNumber;
	}

	public void setDriverArrivedTime(String driverArrivedTime) {
		this.driverArrivedTime = driverArrivedTime;
	}

	/**
	 * Writes the isFinalDestination field. The accessor pair is named setFinalDestination and
	 * isFinalDestination, so the boolean property is finalDestination while the field keeps the is
	 * prefix.
	 */
	public void setFinalDestination(boolean finalDestination) {
		isFinalDestination = finalDestination;
	}

	public void setFromAddrDetail(String fromAddrDetail) {
		this.fromAddrDetail = fromAddrDetail;
	}

	public void setId(int id) {
		this.id = id;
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

	public void setShortAddr(String shortAddr) {
		this.shortAddr = shortAddr;
	}

	/**
	 * Starts as "" rather than null, so getContacts returns a non-null string until a caller sets
	 * null.
	 */
	private String contacts = "";
    /**
     * String：联系号码
     */
	private String contactsNumber = "";
    /**
     * Double：加上司机当前位置到此处的里程(KM)
     */
	private double orderAddrAndDriverDistance = 0;
	
	/**
     * String：到达派单点的时间
     */
    private String driverArrivedTime;
	/**
	 * String：派单的具体地址
	 */
	private String fromAddrDetail;
    /**
     * int：主键
     */
    private int id;
    /**
     * String：纬度
     */
    private String lat = "";
    /**
     * String：经度
     */
    private String lng = "";
    /**
     * Double：当前里程(km)
     */
    private double orderAddrDistance = 0;
    /**
     * String：地址名称
     */
    private String orderAddrName = "";
    /**
     * String：地址简称
     */
    private String shortAddr;
    /**
     * boolean：是否是终点地址
     */
    private boolean isFinalDestination;
}
