// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native GL rendering cannot run here: a marker on the map (state only);
// showInfoWindow asks the map's InfoWindowAdapter for the window and shows it on the map view.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {

    private final AMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private boolean draggable;
    private int pixelX = -1;
    private int pixelY = -1;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
        this.draggable = options.draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Pins the marker to a screen point: it stays there while the map moves. */
    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    /** Takes the marker off the map; nothing here draws markers, so there is no state to change. */
    public void remove() {
    }
}
