// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: one pie slice's value.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }
}
