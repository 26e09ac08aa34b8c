/*
 * Generic response envelope that pairs an int status and a message with a Datum payload typed by
 * T.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class DriversBean<T> implements Serializable {

    private int status;
    private String message;
    private Datum<T> datum;



    public Datum<T> getDatum() {
        return datum;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setDatum(Datum<T> datum) {
        this.datum = datum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Wraps the int status in single quotes like the message, and prints datum through its own
     * toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "DriversBean{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", datum=" + datum +
                '}';
    }
}
