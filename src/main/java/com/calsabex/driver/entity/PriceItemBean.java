/*
 * Holds one priced option as an int day, a price and a discounted price, with plain accessors.
 * Nothing checks that discountPrice is below price or that day is positive, so both are stored as
 * given.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class PriceItemBean implements Serializable {
    private int day;
    private double discountPrice;
    private int id;
    private double price;

    public int getDay() {
        return day;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
