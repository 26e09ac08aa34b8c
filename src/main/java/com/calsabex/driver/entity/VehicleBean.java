/*
 * Describes one vehicle record as a serializable bean: id, name, type code, license, sticker,
 * status and audit remark. It also carries the same four size and load text fields that Vehicle
 * has. Each getter returns its field as stored and each setter overwrites it; nothing validates
 * input or derives one value from another.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class VehicleBean implements Serializable{

    private int id;
    private String name;
    /**
     * A numeric code whose meanings are not defined in this class, so 0 is both the default and a
     * possible value.
     */
    private int carType;
    /**
     * Kept as a single String; this class does not split or parse it, so any separation into
     * individual ids happens in callers.
     */
    private String carBizModuleIds;
    /**
     * carriageLength and length are both strings stored independently; updating one does not touch
     * the other.
     */
    private String carriageLength;
    private String license;
    private int sticker;
    /**
     * status holds the numeric state and statusName its text; they are set separately, so they can
     * disagree if only one is updated.
     */
    private int status;
    private String statusName;
    /** 车长*/
    private String length;
    /** 长宽高*/
    private String lwh;
    /** 载重*/
    private String carryTon;
    /** 载方*/
    private String carryCubicMeter;
    /**
     * Null unless a setter has run; this class does not clear it when status changes.
     */
    private String auditFailRemark;

    public String getAuditFailRemark() {
        return auditFailRemark;
    }

    public String getCarBizModuleIds() {
        return carBizModuleIds;
    }

    public int getCarType() {
        return carType;
    }

    public String getCarriageLength() {
        return carriageLength;
    }

    public String getCarryCubicMeter() {
        return carryCubicMeter;
    }

    public String getCarryTon() {
        return carryTon;
    }

    public int getId() {
        return id;
    }

    public String getLength() {
        return length;
    }

    public String getLicense() {
        return license;
    }

    public String getLwh() {
        return lwh;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getSticker() {
        return sticker;
    }

    public void setAuditFailRemark(String auditFailRemark) {
        this.auditFailRemark = auditFailRemark;
    }

    public void setCarBizModuleIds(String carBizModuleIds) {
        this.carBizModuleIds = carBizModuleIds;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setCarriageLength(String carriageLength) {
        this.carriageLength = carriageLength;
    }

    public void setCarryCubicMeter(String carryCubicMeter) {
        this.carryCubicMeter = carryCubicMeter;
    }

    public void setCarryTon(String carryTon) {
        this.carryTon = carryTon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLwh(String lwh) {
        this.lwh = lwh;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSticker(int sticker) {
        this.sticker = sticker;
    }
}
