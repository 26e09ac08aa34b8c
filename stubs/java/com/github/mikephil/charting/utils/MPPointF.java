// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: a point (icon offset).
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
