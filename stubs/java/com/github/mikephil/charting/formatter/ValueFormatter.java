// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: turns a value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
