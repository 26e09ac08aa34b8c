/*
 * Event payload with no setters, so its values are fixed by whichever constructor is used. The
 * shorter constructors leave message null and lat and lng at 0.0, so a receiver cannot tell an
 * unset coordinate from a real zero.
 */
package com.calsabex.core.entity;

/**
 * 说明：EventBus 事件，id 区分事件，message、lat/lng 为附带的数据
 */
public class EventMessage {

    private int id;
    private String message;
    private double lat;
    private double lng;

    public EventMessage(int id) {
        this.id = id;
    }

    public EventMessage(int id, String message) {
        this.id = id;
        this.message = message;
    }

    public EventMessage(int id, String message, double lat, double lng) {
        this.id = id;
        this.message = message;
        this.lat = lat;
        this.lng = lng;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
