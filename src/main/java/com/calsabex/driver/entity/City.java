/*
 * Serializable list row holding a name, a pinyin string and an id, built either empty or from a
 * name and pinyin.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 城市选择列表的一行: pinyin 用于按首字母分组
 */
public class City implements Serializable {

    public City() {
    }

    /**
     * Leaves id at 0, so call setId afterwards when the row needs one.
     */
    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    /**
     * No field has an initialiser, so declaring them after the constructors changes nothing.
     */
    private String name;
    private String pinyin;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
