/*
 * Single-field serializable holder for a name string, null until set.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * 服务车型
 */
public class ServeAuto implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
