/*
 * Serializable record of an id, a name and an icon with plain accessors; no field is derived from
 * another.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 车型分类
 */
public class CategoryBean implements Serializable {
    /**
     * Primitive int, so an unset id reads as 0 and cannot be told apart from a real 0.
     */
    private int categoryId;
    private String categoryName;
    /**
     * Stored as given; nothing here turns it into a full address.
     */
    private String categoryIcon;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }
}
