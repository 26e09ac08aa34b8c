/*
 * Describes one vehicle category as a serializable bean: its identity, capacity, text details and
 * pricing values. Capacity figures (carryTon, carryCubicMeter) and lwh are stored as strings,
 * while prices and mileage are doubles, and nothing here converts between them. A list of
 * SubsectionPricesList items can be attached, and the getter returns the same list reference the
 * setter stored, so changes made through one reference show through the other. No accessor
 * validates or computes anything.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

public class AutoBeans implements Serializable {
    /**
     * addtion
     * backPercent
     * carTypeName
     * carryCubicMeter
     * carryTon
     * exceedKilometreCost
     * flagFallPrice
     * freeMileage
     * id
     * lengthRange
     * lwh
     * name
     * option
     * picUrl
     * planningType
     * subsectionPricesList
     * userCategoryRemark
     */

    private String addtion;
    /**
     * backPercent is a double with no range check, and this class does not fix whether it holds a
     * fraction or a whole percentage.
     */
    private double backPercent;
    private String carTypeName;
    /**
     * Capacity values are strings, so a reader must parse them before doing arithmetic; a value
     * such as 1.5 arrives as the text 1.5.
     */
    private String carryCubicMeter;
    private String carryTon;
    /**
     * categoryName, carTypeName and name are separate fields, and no accessor falls back from one
     * to another when a value is null.
     */
    private String categoryName;
    /**
     * flagFallPrice, exceedKilometreCost and freeMileage are independent doubles, each 0.0 on a
     * new instance, and this class does not combine them into a fare.
     */
    private double exceedKilometreCost;
    private double flagFallPrice;
    private double freeMileage;
    private int id;
    private String lengthRange;
    private String lwh;
    private String name;
    private String option;
    private String picUrl;
    /**
     * planningType is a plain int, with no constants or checks for its values here.
     */
    private int planningType;
    /**
     * Null on a new instance until setSubsectionPricesList is called, so readers need a null check
     * before iterating.
     */
    private List<SubsectionPricesList> subsectionPricesList;
    private String userCategoryRemark;

    public String getAddtion() {
        return addtion;
    }

    public double getBackPercent() {
        return backPercent;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public String getCarryCubicMeter() {
        return carryCubicMeter;
    }

    public String getCarryTon() {
        return carryTon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public double getExceedKilometreCost() {
        return exceedKilometreCost;
    }

    public double getFlagFallPrice() {
        return flagFallPrice;
    }

    public double getFreeMileage() {
        return freeMileage;
    }

    public int getId() {
        return id;
    }

    public String getLengthRange() {
        return lengthRange;
    }

    public String getLwh() {
        return lwh;
    }

    public String getName() {
        return name;
    }

    public String getOption() {
        return option;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPlanningType() {
        return planningType;
    }

    public List<SubsectionPricesList> getSubsectionPricesList() {
        return subsectionPricesList;
    }

    public String getUserCategoryRemark() {
        return userCategoryRemark;
    }

    public void setAddtion(String addtion) {
        this.addtion = addtion;
    }

    public void setBackPercent(double backPercent) {
        this.backPercent = backPercent;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setCarryCubicMeter(String carryCubicMeter) {
        this.carryCubicMeter = carryCubicMeter;
    }

    public void setCarryTon(String carryTon) {
        this.carryTon = carryTon;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setExceedKilometreCost(double exceedKilometreCost) {
        this.exceedKilometreCost = exceedKilometreCost;
    }

    public void setFlagFallPrice(double flagFallPrice) {
        this.flagFallPrice = flagFallPrice;
    }

    public void setFreeMileage(double freeMileage) {
        this.freeMileage = freeMileage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLengthRange(String lengthRange) {
        this.lengthRange = lengthRange;
    }

    public void setLwh(String lwh) {
        this.lwh = lwh;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlanningType(int planningType) {
        this.planningType = planningType;
    }

    public void setSubsectionPricesList(List<SubsectionPricesList> subsectionPricesList) {
        this.subsectionPricesList = subsectionPricesList;
    }

    public void setUserCategoryRemark(String userCategoryRemark) {
        this.userCategoryRemark = userCategoryRemark;
    }
}
