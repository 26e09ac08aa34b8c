/*
 * Carries the parts of an order's price as a serializable bean: counts and charges held as int,
 * mileage and several amounts held as double, plus a car type name. Every getter returns its field
 * and every setter assigns it with no arithmetic. As a result, totalAmount is never recomputed
 * from the other parts and stays 0 until set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class PriceBean implements Serializable {
    /**
     * Int fields accept only whole numbers. A caller holding a fractional value must cast, and
     * Java's cast truncates toward zero, so 12.9 stored here reads back as 12 and -0.5 as 0.
     */
    private int costByExceedKilometre;
    private int costByNight;
    private int couponPrice;
    /**
     * exceedKilometre and exceedKilometreCost are doubles, unlike costByExceedKilometre and
     * freeMileage beside them, so fractional values survive here but not there.
     */
    private double exceedKilometre;
    private double exceedKilometreCost;
    private int exceedTime;
    private int exceedTimePrice;
    private double expectedMileage;
    private int flagFallPrice;
    private int freeMileage;
    /**
     * freeWaitTime and waitTime are separate ints. No wait charge is derived from them, so
     * waitCost must be set explicitly.
     */
    private int freeWaitTime;
    private int otherCost;
    private String specialCarTypeName;
    /**
     * totalAmount is not checked against the other fields. For example, with flagFallPrice 50 and
     * otherCost 10, totalAmount still holds whatever was last set, 0 by default.
     */
    private double totalAmount;
    private int waitCost;
    private int waitTime;

    public int getCostByExceedKilometre() {
        return costByExceedKilometre;
    }

    public int getCostByNight() {
        return costByNight;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public double getExceedKilometre() {
        return exceedKilometre;
    }

    public double getExceedKilometreCost() {
        return exceedKilometreCost;
    }

    public int getExceedTime() {
        return exceedTime;
    }

    public int getExceedTimePrice() {
        return exceedTimePrice;
    }

    public double getExpectedMileage() {
        return expectedMileage;
    }

    public int getFlagFallPrice() {
        return flagFallPrice;
    }

    public int getFreeMileage() {
        return freeMileage;
    }

    public int getFreeWaitTime() {
        return freeWaitTime;
    }

    public int getOtherCost() {
        return otherCost;
    }

    public String getSpecialCarTypeName() {
        return specialCarTypeName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getWaitCost() {
        return waitCost;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setCostByExceedKilometre(int costByExceedKilometre) {
        this.costByExceedKilometre = costByExceedKilometre;
    }

    public void setCostByNight(int costByNight) {
        this.costByNight = costByNight;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setExceedKilometre(double exceedKilometre) {
        this.exceedKilometre = exceedKilometre;
    }

    public void setExceedKilometreCost(double exceedKilometreCost) {
        this.exceedKilometreCost = exceedKilometreCost;
    }

    public void setExceedTime(int exceedTime) {
        this.exceedTime = exceedTime;
    }

    public void setExceedTimePrice(int exceedTimePrice) {
        this.exceedTimePrice = exceedTimePrice;
    }

    public void setExpectedMileage(double expectedMileage) {
        this.expectedMileage = expectedMileage;
    }

    public void setFlagFallPrice(int flagFallPrice) {
        this.flagFallPrice = flagFallPrice;
    }

    public void setFreeMileage(int freeMileage) {
        this.freeMileage = freeMileage;
    }

    public void setFreeWaitTime(int freeWaitTime) {
        this.freeWaitTime = freeWaitTime;
    }

    public void setOtherCost(int otherCost) {
        this.otherCost = otherCost;
    }

    public void setSpecialCarTypeName(String specialCarTypeName) {
        this.specialCarTypeName = specialCarTypeName;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setWaitCost(int waitCost) {
        this.waitCost = waitCost;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
