/*
 * One row of four text values; CommissionProfitVo holds a list of these in its commissionDetail
 * field.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class CommissionDetailDto implements Serializable {
    /**
     * Money is kept as a String, so no rounding or numeric checks happen here; any arithmetic
     * needs parsing first.
     */
    private String commission;
    private String driver;
    private String imgUrl;
    private String time;

    public String getCommission() {
        return commission;
    }

    public String getDriver() {
        return driver;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTime() {
        return time;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
