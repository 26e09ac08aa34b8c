/*
 * Three independent int counters with plain accessors, each defaulting to 0. No total is kept, so
 * a sum must be computed, e.g. 3 + 5 + 2 = 10.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 各级团队人数
 */
public class TeamDataBean implements Serializable {
    private int level1;
    private int level2;
    private int level3;

    public int getLevel1() {
        return level1;
    }

    public void setLevel1(int level1) {
        this.level1 = level1;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public int getLevel3() {
        return level3;
    }

    public void setLevel3(int level3) {
        this.level3 = level3;
    }
}
