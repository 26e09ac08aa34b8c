/*
 * Reports a driver's account status code and the deposit already paid. For each of three car
 * categories (express, pooling and special) it also holds a deposit amount, whether verification
 * is in progress, and whether the driver receives that category's orders. Every field is a plain
 * value with a getter and setter, and no method relates driverPayedDeposit to the category
 * deposits or derives one flag from another.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class DriverStatusBean implements Serializable {

    /**
     * Raw int code that defaults to 0 and is not interpreted in this class.
     */
    private int driverAccountStatus;
    /**
     * Amounts are doubles, so a value such as 0.1 is held only approximately in binary.
     */
    private double driverPayedDeposit;
    private double expressCarDeposit;
    private double poolingCarDeposit;
    private double specialCarDeposit;
    /**
     * The verifying and receiving flags are independent booleans that default to false; nothing
     * stops a category from being marked as both verifying and receiving.
     */
    private boolean expressCarVerifying;
    private boolean poolingCarVerifying;
    private boolean receiveExpressCar;
    private boolean receivePoolingCar;
    private boolean receiveSpecialCar;
    private boolean specialCarVerifying;

    public int getDriverAccountStatus() {
        return driverAccountStatus;
    }

    public double getDriverPayedDeposit() {
        return driverPayedDeposit;
    }

    public double getExpressCarDeposit() {
        return expressCarDeposit;
    }

    public double getPoolingCarDeposit() {
        return poolingCarDeposit;
    }

    public double getSpecialCarDeposit() {
        return specialCarDeposit;
    }

    public boolean isExpressCarVerifying() {
        return expressCarVerifying;
    }

    public boolean isPoolingCarVerifying() {
        return poolingCarVerifying;
    }

    public boolean isReceiveExpressCar() {
        return receiveExpressCar;
    }

    public boolean isReceivePoolingCar() {
        return receivePoolingCar;
    }

    public boolean isReceiveSpecialCar() {
        return receiveSpecialCar;
    }

    public boolean isSpecialCarVerifying() {
        return specialCarVerifying;
    }

    public void setDriverAccountStatus(int driverAccountStatus) {
        this.driverAccountStatus = driverAccountStatus;
    }

    public void setDriverPayedDeposit(double driverPayedDeposit) {
        this.driverPayedDeposit = driverPayedDeposit;
    }

    public void setExpressCarDeposit(double expressCarDeposit) {
        this.expressCarDeposit = expressCarDeposit;
    }

    public void setExpressCarVerifying(boolean expressCarVerifying) {
        this.expressCarVerifying = expressCarVerifying;
    }

    public void setPoolingCarDeposit(double poolingCarDeposit) {
        this.poolingCarDeposit = poolingCarDeposit;
    }

    public void setPoolingCarVerifying(boolean poolingCarVerifying) {
        this.poolingCarVerifying = poolingCarVerifying;
    }

    public void setReceiveExpressCar(boolean receiveExpressCar) {
        this.receiveExpressCar = receiveExpressCar;
    }

    public void setReceivePoolingCar(boolean receivePoolingCar) {
        this.receivePoolingCar = receivePoolingCar;
    }

    public void setReceiveSpecialCar(boolean receiveSpecialCar) {
        this.receiveSpecialCar = receiveSpecialCar;
    }

    public void setSpecialCarDeposit(double specialCarDeposit) {
        this.specialCarDeposit = specialCarDeposit;
    }

    public void setSpecialCarVerifying(boolean specialCarVerifying) {
        this.specialCarVerifying = specialCarVerifying;
    }
}
