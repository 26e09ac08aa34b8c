/*
 * Holds one impression tag with an id, a level, a display name and an int type, all passed through
 * their accessors unchanged.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class ImpressionEntity implements Serializable {
    private int id;
    private int impressionLevel;
    private String impressionName;
    /**
     * Type and level are raw ints with no range check, and both default to 0.
     */
    private int type;

    public int getId() {
        return id;
    }

    public int getImpressionLevel() {
        return impressionLevel;
    }

    public String getImpressionName() {
        return impressionName;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImpressionLevel(int impressionLevel) {
        this.impressionLevel = impressionLevel;
    }

    public void setImpressionName(String impressionName) {
        this.impressionName = impressionName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
