/*
 * Describes one of a driver's vehicles by display name, numeric id and licence text, with getters
 * and setters that pass values through unchanged.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class DriverVehicleBean implements Serializable{
    private String carName;
    /**
     * An int that defaults to 0, so an object whose id was never set reports 0.
     */
    private int driverVehicleId;
    private String license;

    public String getCarName() {
        return carName;
    }

    public int getDriverVehicleId() {
        return driverVehicleId;
    }

    public String getLicense() {
        return license;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setDriverVehicleId(int driverVehicleId) {
        this.driverVehicleId = driverVehicleId;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
