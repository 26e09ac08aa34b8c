/*
 * Holds a name, a menoy value and a time, all as strings, in a serializable bean with plain
 * accessors.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class BillBean implements Serializable{
    private  String name;
    /**
     * menoy is kept as text, so its content is neither parsed nor checked here.
     */
    private  String menoy;
    private  String time;

    public String getMenoy() {
        return menoy;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setMenoy(String menoy) {
        this.menoy = menoy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
