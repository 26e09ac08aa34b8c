/*
 * Groups ImpressionEntity objects into five separate lists, one per field, with plain getters and
 * setters.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

public class CommentImpressionEntity implements Serializable {
    /**
     * Each setter keeps the list reference it is given, so later changes to that list by the
     * caller show through the getter. Lists never set are null, not empty.
     */
    private List<ImpressionEntity> fiveStart;
    private List<ImpressionEntity> fourStart;
    private List<ImpressionEntity> oneStart;
    private List<ImpressionEntity> threeStart;
    private List<ImpressionEntity> twoStart;

    public List<ImpressionEntity> getFiveStart() {
        return fiveStart;
    }

    public List<ImpressionEntity> getFourStart() {
        return fourStart;
    }

    public List<ImpressionEntity> getOneStart() {
        return oneStart;
    }

    public List<ImpressionEntity> getThreeStart() {
        return threeStart;
    }

    public List<ImpressionEntity> getTwoStart() {
        return twoStart;
    }

    /**
     * Replacing one list leaves the other four untouched; there is no method that sets or clears
     * all five together.
     */
    public void setFiveStart(List<ImpressionEntity> fiveStart) {
        this.fiveStart = fiveStart;
    }

    public void setFourStart(List<ImpressionEntity> fourStart) {
        this.fourStart = fourStart;
    }

    public void setOneStart(List<ImpressionEntity> oneStart) {
        this.oneStart = oneStart;
    }

    public void setThreeStart(List<ImpressionEntity> threeStart) {
        this.threeStart = threeStart;
    }

    public void setTwoStart(List<ImpressionEntity> twoStart) {
        this.twoStart = twoStart;
    }
}
