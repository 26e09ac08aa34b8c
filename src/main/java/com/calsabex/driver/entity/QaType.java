/*
 * Id and name pair created through its only constructor, which takes both values. The setters
 * still let either value change afterwards, and there is no no-argument constructor.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 反馈问题类型
 */
public class QaType implements Serializable {

    public QaType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
