/*
 * Pairs a length with a display form of it and an int vehicle type. length and showLength are
 * separate strings, so setting one does not change the other, and the vehicle type reads as 0
 * until set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 车辆类型对应的车长实体类
 */
public class LengthsBean implements Serializable {

    private String showLength;
    private String length;
    private int vehicleType;

    public String getShowLength() {
        return showLength;
    }

    public void setShowLength(String showLength) {
        this.showLength = showLength;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }
}
