/*
 * Describes one function entry by its position and two int resource ids. The constructor sets all
 * three, and setters can change them afterwards.
 */
package com.calsabex.driver.entity;

/**
 * 个人中心功能bean
 */

public class PersonFunction {

    /**
     * There is no no-argument constructor, so every instance starts with all three values given.
     * Unlike the other beans here, this class is not Serializable.
     */
    public PersonFunction(int position, int resId, int resName) {
        this.position = position;
        this.resId = resId;
        this.resName = resName;
    }

    /**
     * 第几个item
     */
    private int position;

    /**
     * 资源id
     */
    private int resId;

    /**
     * 功能名id
     */
    private int resName;

    public int getPosition() {
        return position;
    }

    public int getResId() {
        return resId;
    }

    public int getResName() {
        return resName;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setResName(int resName) {
        this.resName = resName;
    }
}
