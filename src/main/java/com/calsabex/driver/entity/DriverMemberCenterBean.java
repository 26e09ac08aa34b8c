/*
 * Describes one membership offer for a driver: whether it can be bought, a config id, expiry text,
 * an image, a level, a name, and lists of benefit and price items. Getters and setters pass values
 * straight through. The two lists are stored by reference, so a caller that changes a list it
 * passed in or got back also changes this object.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 司机会员信息bean
 */
public class DriverMemberCenterBean implements Serializable {
    private boolean canBuy;//是否可以购买会员
    private int configId;
    private String expireTime;
    private String img;//会员图片

    private int level; //会员等级
    private String name;
    /**
     * Null until setPowers is called, and nothing here substitutes an empty list; the same holds
     * for prices.
     */
    private List<PowerItemBean> powers; //权益
    private List<PriceItemBean> prices; //价格

    public int getConfigId() {
        return configId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getImg() {
        return img;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public List<PowerItemBean> getPowers() {
        return powers;
    }

    public List<PriceItemBean> getPrices() {
        return prices;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPowers(List<PowerItemBean> powers) {
        this.powers = powers;
    }

    public void setPrices(List<PriceItemBean> prices) {
        this.prices = prices;
    }
}
