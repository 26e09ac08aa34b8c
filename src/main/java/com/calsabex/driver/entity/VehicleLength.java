/*
 * Holds one length option for a category as three strings, each stored by its setter and returned
 * unchanged.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class VehicleLength implements Serializable{

    /**
     * All three fields start null; lengthRange is text, so any range format is parsed by callers,
     * not here.
     */
    private String categoryName;
    /**长度范围*/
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
