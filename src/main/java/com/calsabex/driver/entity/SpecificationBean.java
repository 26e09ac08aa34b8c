/*
 * Serializable specification made of an int id, a name and a list of other ids.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆规格: composeIds 为可与本规格同时选择的规格 id
 */
public class SpecificationBean implements Serializable {
    private int id;
    private String specificationName;
    /**
     * Boxed Integer list that is null until set. Comparing an element to an int id unboxes the
     * element. Comparing two Integer elements with == can be false for equal values above 127, so
     * use equals.
     */
    private List<Integer> composeIds;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public List<Integer> getComposeIds() {
        return composeIds;
    }

    public void setComposeIds(List<Integer> composeIds) {
        this.composeIds = composeIds;
    }
}
