// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: the data of a pie chart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
