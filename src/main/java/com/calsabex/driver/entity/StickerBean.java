/*
 * Serializable sticker state made of a String page selector, one nested StickerRecordVo and a list
 * of vehicles, all behind plain accessors. The nested record and the list are set independently.
 * The record's vehicleId therefore need not match any vehicle in the list.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 车贴状态: pageNo 决定打开哪个车贴页面, stickerRecordVo 为当前车贴记录, driverVehicleList 为可选车辆
 */
public class StickerBean implements Serializable {
    /**
     * A String, so callers must compare it with equals rather than ==.
     */
    private String pageNo;
    /**
     * Null until set, so check it before reading its fields.
     */
    private StickerRecordVo stickerRecordVo;
    /**
     * Null until set, like the record above.
     */
    private List<DriverVehicleBean> driverVehicleList;

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public StickerRecordVo getStickerRecordVo() {
        return stickerRecordVo;
    }

    public void setStickerRecordVo(StickerRecordVo stickerRecordVo) {
        this.stickerRecordVo = stickerRecordVo;
    }

    public List<DriverVehicleBean> getDriverVehicleList() {
        return driverVehicleList;
    }

    public void setDriverVehicleList(List<DriverVehicleBean> driverVehicleList) {
        this.driverVehicleList = driverVehicleList;
    }

    /**
     * 车贴记录
     */
    public static class StickerRecordVo implements Serializable {
        /**
         * Primitive int, so an unset vehicle reads as 0.
         */
        private int vehicleId;
        /**
         * Hint text kept as is, with no formatting.
         */
        private String tip;
        private String vehicleLicense;

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }

        public void setVehicleLicense(String vehicleLicense) {
            this.vehicleLicense = vehicleLicense;
        }
    }
}
