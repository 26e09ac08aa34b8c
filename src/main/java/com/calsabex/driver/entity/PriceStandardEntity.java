/*
 * Serializable pricing description combining a module selector, two row lists, a text block and a
 * set of double-valued rates and allowances. Each field has a plain getter and setter, and none is
 * computed from another. Which fields apply depends on bizModuleId, but the class enforces no link
 * between them. Fields a module does not use keep their defaults of 0.0 or null.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 收费标准: bizModuleId 1 专车, 2 拼车, 3 快递
 */
public class PriceStandardEntity implements Serializable {
    /**
     * Primitive int, so an unset module reads as 0, which matches none of the modules listed
     * above.
     */
    private int bizModuleId;
    /**
     * Both lists are null until set, so check them before iterating.
     */
    private List<AutoBeans> bizUserCarCategorys;
    private List<PoolingCarTableRow> poolingCarTableRows;
    /**
     * Free text used as is; nothing here formats or parses it.
     */
    private String priceDetails;
    /**
     * Money and quantities are held as binary floating point, so values like 0.1 are not exact;
     * round them when displaying.
     */
    private double freeMileage;
    private double poolingCarFreeWeight;
    private double poolingCarFreeVolume;
    /**
     * A plain double with no range enforced here; the class does not fix whether it is a fraction
     * or a whole-number percentage.
     */
    private double backPercent;
    /**
     * Only the rate is stored here; no charge is calculated from it, the free weight or the free
     * volume.
     */
    private double exceedWeightPrice;
    /**
     * Stored independently of exceedKilometrePrice and freeMileage; no fare is assembled in this
     * class.
     */
    private double flagFallPrice;
    private double exceedKilometrePrice;

    public int getBizModuleId() {
        return bizModuleId;
    }

    public void setBizModuleId(int bizModuleId) {
        this.bizModuleId = bizModuleId;
    }

    public List<AutoBeans> getBizUserCarCategorys() {
        return bizUserCarCategorys;
    }

    public void setBizUserCarCategorys(List<AutoBeans> bizUserCarCategorys) {
        this.bizUserCarCategorys = bizUserCarCategorys;
    }

    public List<PoolingCarTableRow> getPoolingCarTableRows() {
        return poolingCarTableRows;
    }

    public void setPoolingCarTableRows(List<PoolingCarTableRow> poolingCarTableRows) {
        this.poolingCarTableRows = poolingCarTableRows;
    }

    public String getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(String priceDetails) {
        this.priceDetails = priceDetails;
    }

    public double getFreeMileage() {
        return freeMileage;
    }

    public void setFreeMileage(double freeMileage) {
        this.freeMileage = freeMileage;
    }

    public double getPoolingCarFreeWeight() {
        return poolingCarFreeWeight;
    }

    public void setPoolingCarFreeWeight(double poolingCarFreeWeight) {
        this.poolingCarFreeWeight = poolingCarFreeWeight;
    }

    public double getPoolingCarFreeVolume() {
        return poolingCarFreeVolume;
    }

    public void setPoolingCarFreeVolume(double poolingCarFreeVolume) {
        this.poolingCarFreeVolume = poolingCarFreeVolume;
    }

    public double getBackPercent() {
        return backPercent;
    }

    public void setBackPercent(double backPercent) {
        this.backPercent = backPercent;
    }

    public double getExceedWeightPrice() {
        return exceedWeightPrice;
    }

    public void setExceedWeightPrice(double exceedWeightPrice) {
        this.exceedWeightPrice = exceedWeightPrice;
    }

    public double getFlagFallPrice() {
        return flagFallPrice;
    }

    public void setFlagFallPrice(double flagFallPrice) {
        this.flagFallPrice = flagFallPrice;
    }

    public double getExceedKilometrePrice() {
        return exceedKilometrePrice;
    }

    public void setExceedKilometrePrice(double exceedKilometrePrice) {
        this.exceedKilometrePrice = exceedKilometrePrice;
    }
}
