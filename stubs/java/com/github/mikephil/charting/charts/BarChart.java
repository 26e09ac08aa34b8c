// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served: bars drawn plainly with their
// value and x-axis labels; a tap selects the bar under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends Chart<BarData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private int mMaxVisibleCount = 100;
    private boolean mPinchZoom;
    private boolean mDrawBarShadow;
    private boolean mDrawGridBackground;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }

    /**
     * Zoom, bar shadow and grid background are stored only; the library applies each, onDraw here
     * reads none.
     */
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }

    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    private BarDataSet set() {
        return mData == null || mData.getDataSetCount() == 0 ? null : mData.getDataSetByIndex(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BarDataSet set = set();
        if (set == null || set.getEntryCount() == 0) return;
        int n = set.getEntryCount();
        float max = 0;
        for (int i = 0; i < n; i++) max = Math.max(max, set.getEntryForIndex(i).getY());
        float slot = getWidth() / (float) n;
        float labelSpace = mPaint.getTextSize() * 2;
        float chartHeight = getHeight() - 2 * labelSpace;
        mPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            BarEntry e = set.getEntryForIndex(i);
            // Negative values give empty bars here; the library draws them below the zero line.
            float h = max > 0 ? chartHeight * Math.max(e.getY(), 0) / max : 0;
            // Bars sit in equal slots by index; the library places them at their x values.
            float cx = slot * i + slot / 2;
            float half = slot * mData.getBarWidth() / 2;
            float top = labelSpace + chartHeight - h;
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(cx - half, top, cx + half, labelSpace + chartHeight, mPaint);
            mPaint.setColor(set.getValueTextColor(i, mData.getValueTextColor()));
            String value = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(e.getY()) : String.valueOf(e.getY());
            if (n <= mMaxVisibleCount) canvas.drawText(value, cx, top - 4, mPaint);
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(e.getX()), cx,
                        getHeight() - labelSpace / 3, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        BarDataSet set = set();
        if (event.getAction() != MotionEvent.ACTION_UP || set == null || set.getEntryCount() == 0) {
            return true;
        }
        int index = (int) (event.getX() / (getWidth() / (float) set.getEntryCount()));
        if (index < 0 || index >= set.getEntryCount()) {
            highlightValue(null);
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
            return true;
        }
        BarEntry e = set.getEntryForIndex(index);
        // Every release selects the bar under it; in the library a tap on the highlighted bar
        // clears it instead.
        Highlight h = new Highlight(e.getX(), 0, -1);
        highlightValue(h);
        if (mSelectionListener != null) mSelectionListener.onValueSelected(e, h);
        return true;
    }
}
