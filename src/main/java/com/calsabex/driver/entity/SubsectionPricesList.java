/*
 * Serializable title and price pair. The price is a String, so it is shown as formatted text and
 * needs parsing for arithmetic.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 分段价格
 */
public class SubsectionPricesList implements Serializable {
    private String title;
    private String price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
