/*
 * Holds three text values, a category name, a length range and an option, as a serializable bean
 * with plain getters and setters and no checks.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class AutoBean implements Serializable{
    /**
     * categoryName
     * lengthRange
     * option
     */

    private String categoryName;
    /**
     * lengthRange is a single string, so any bounds it holds are not parsed or checked here.
     */
    private String lengthRange;
    private String option;

    public String getCategoryName() {
        return categoryName;
    }

    public String getLengthRange() {
        return lengthRange;
    }

    public String getOption() {
        return option;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setLengthRange(String lengthRange) {
        this.lengthRange = lengthRange;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
