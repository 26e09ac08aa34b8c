/*
 * Serializable bean for an address picked on the map, with its coordinates; lat and lng stay 0.0
 * until set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 地图选取的地址
 */
public class AddrModel implements Serializable {
    private String addr;
    private double lat;
    private double lng;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
