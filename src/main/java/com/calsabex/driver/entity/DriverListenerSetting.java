/*
 * Holds a driver's order-listening preferences: a listen status, a listener type and range, an
 * address with latitude and longitude kept as text, a start and end time as text, and order-type
 * preference fields. Most string setters trim their input and leave null as null. getDimAddr
 * replaces an address that StringUtils.isEmpty reports as empty with "".
 */
package com.calsabex.driver.entity;

import com.calsabex.driver.util.StringUtils;

import java.io.Serializable;

public class DriverListenerSetting implements Serializable {
    /**
     * A fixed value of 1L keeps the serialized form's version id unchanged across builds for as
     * long as this constant is left alone.
     */
    private static final long serialVersionUID = 1L;



    private int id;

    private int driverId;

    private int listenStatus;


    private String listenerType;

    private int listenerRange;

    private String dimAddr;

    private String dimAddrLat;

    private String dimAddrLng;



    private String endTime;


    private String startTime;

    private String preferenceOrderType;

    private int preferenceStatus;

    /**
     * Returns "" when StringUtils.isEmpty reports the stored address as empty; otherwise it
     * returns the value kept by setDimAddr.
     */
    public String getDimAddr() {
        return StringUtils.isEmpty(dimAddr)?"":dimAddr;
    }

    public String getDimAddrLat() {
        return dimAddrLat;
    }

    public String getDimAddrLng() {
        return dimAddrLng;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getListenStatus() {
        return listenStatus;
    }

    public int getListenerRange() {
        return listenerRange;
    }

    public String getListenerType() {
        return listenerType;
    }

    public String getPreferenceOrderType() {
        return preferenceOrderType;
    }

    public int getPreferenceStatus() {
        return preferenceStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setDimAddr(String dimAddr) {
        // Trims input on the way in, so "  Park Rd " becomes "Park Rd" and "   " becomes "", while
        // null stays null.
        this.dimAddr = dimAddr == null ? null : dimAddr.trim();
    }

    public void setDimAddrLat(String dimAddrLat) {
        // Coordinates stay as trimmed text; nothing here parses them or checks their range.
        this.dimAddrLat = dimAddrLat == null ? null : dimAddrLat.trim();
    }

    public void setDimAddrLng(String dimAddrLng) {
        this.dimAddrLng = dimAddrLng == null ? null : dimAddrLng.trim();
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    /**
     * Times are stored as trimmed text, with no check of their format and no check that the end
     * time comes after the start time.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime == null ? null : endTime.trim();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListenStatus(int listenStatus) {
        this.listenStatus = listenStatus;
    }

    public void setListenerRange(int listenerRange) {
        this.listenerRange = listenerRange;
    }

    public void setListenerType(String listenerType) {
        this.listenerType = listenerType == null ? null : listenerType.trim();
    }

    /**
     * Unlike the other string setters, this one stores the value without trimming it.
     */
    public void setPreferenceOrderType(String preferenceOrderType) {
        this.preferenceOrderType = preferenceOrderType;
    }

    public void setPreferenceStatus(int preferenceStatus) {
        this.preferenceStatus = preferenceStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime == null ? null : startTime.trim();
    }


}
