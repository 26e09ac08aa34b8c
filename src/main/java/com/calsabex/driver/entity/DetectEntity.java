/*
 * Two status values, a boolean and an int, with plain accessors.
 */
package com.calsabex.driver.entity;

public class DetectEntity {

    /**
     * Both read false and 0 until set; the boolean getter uses the is prefix, as JavaBeans
     * expects.
     */
    private boolean workStatus;
    private int driverStatus;

    public int getDriverStatus() {
        return driverStatus;
    }

    public boolean isWorkStatus() {
        return workStatus;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setWorkStatus(boolean workStatus) {
        this.workStatus = workStatus;
    }
}
