// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose native GL rendering cannot run here: the colours of a heat map.
package com.amap.api.maps.model;

public class Gradient {

    private final int[] colors;
    private final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors == null || startPoints == null || colors.length != startPoints.length || colors.length == 0) {
            throw new IllegalArgumentException("colors and startPoints should be same length");
        }
        this.colors = colors;
        this.startPoints = startPoints;
    }
}
