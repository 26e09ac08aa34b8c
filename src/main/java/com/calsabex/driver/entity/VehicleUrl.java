/*
 * Holds three image locations as strings, each null until set and returned exactly as stored.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class VehicleUrl implements Serializable {

    /**
     * driverLicense : 驾驶证
     * drivingLicense : 行驶证
     * picUrl : 车辆照片
     */

    private String driverLicense;
    /**
     * drivingLicense differs from driverLicense by one word and each has its own accessors, so
     * mixing them up silently swaps the two values.
     */
    private String drivingLicense;
    private String picUrl;

    public String getDriverLicense() {
        return driverLicense;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
