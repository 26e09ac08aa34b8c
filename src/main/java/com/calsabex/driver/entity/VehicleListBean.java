/*
 * Groups a model id, one CategoryBean and a list of LengthsBean entries into a single serializable
 * bean.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

    public class VehicleListBean implements Serializable{

    private String bizModelId;

    public String getBizModelId() {
        return bizModelId;
    }

    public void setBizModelId(String bizModelId) {
        this.bizModelId = bizModelId;
    }

    private CategoryBean category;

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    /**
     * The getter hands back the stored list itself, so a caller's changes to it show in this bean;
     * null until set.
     */
    private List<LengthsBean> lengths;

    public List<LengthsBean> getLengths() {
        return lengths;
    }

    public void setLengths(List<LengthsBean> lengths) {
        this.lengths = lengths;
    }
}
