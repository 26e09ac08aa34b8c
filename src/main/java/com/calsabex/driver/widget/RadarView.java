/*
 * Draws a radar chart: one spoke per value, LEVELS nested polygons as a web, and a filled polygon
 * with one corner on each spoke at that value's share of maxValue. setData copies the values and
 * recomputes maxValue. It then either redraws at once or runs an animator that grows progress from
 * 0 to 1, and onDraw scales the value polygon's radius by progress. Nothing is drawn when there
 * are fewer than three values.
 */
package com.calsabex.driver.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图：每个值一条轴（从正上方起顺时针），画出网格和各值连成的区域。
 * Values are scaled against 100, or against the largest value when one is above 100.
 */
public class RadarView extends View {

    private static final int LEVELS = 4;

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<Double> values = new ArrayList<>();
    private double maxValue = 100;
    /**
     * Fraction of the full radius used for the value polygon; it is 1 outside an animation.
     */
    private float progress = 1f;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.LTGRAY);
        valuePaint.setColor(0x80fbcf20);
    }

    /**
     * @param animate grow the value area from the centre instead of drawing it at once
     */
    public void setData(List<Double> values, boolean animate) {
        // The list is copied, so later changes to the caller's list do not change the chart.
        this.values = new ArrayList<>(values);
        maxValue = 100;
        for (Double value : this.values) {
            // Example: values 50, 150 and 80 give maxValue 150, so 150 reaches the outer ring and
            // 50 reaches one third of it.
            maxValue = Math.max(maxValue, value);
        }
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame redraws with a larger polygon; the animator's default duration
                    // applies.
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = values.size();
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Using 90 percent of half the shorter side leaves a margin so the strokes stay inside the
        // view.
        float radius = Math.min(cx, cy) * 0.9f;
        for (int level = 1; level <= LEVELS; level++) {
            drawPolygon(canvas, cx, cy, count, webPaint, radius * level / LEVELS, null);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, pointX(cx, radius, i, count), pointY(cy, radius, i, count), webPaint);
        }
        drawPolygon(canvas, cx, cy, count, valuePaint, radius * progress, values);
    }

    private void drawPolygon(Canvas canvas, float cx, float cy, int count, Paint paint, float radius, List<Double> scale) {
        path.reset();
        for (int i = 0; i < count; i++) {
            // The web passes null so every corner uses the same radius; the value polygon scales
            // each corner by its own value.
            float r = scale == null ? radius : (float) (radius * scale.get(i) / maxValue);
            float x = pointX(cx, r, i, count);
            float y = pointY(cy, r, i, count);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    private float pointX(float cx, float r, int i, int count) {
        // Angle 0 points straight up and grows clockwise because screen y grows downward; with
        // four values, i 1 is at 90 degrees, directly right of the centre.
        return (float) (cx + r * Math.sin(2 * Math.PI * i / count));
    }

    private float pointY(float cy, float r, int i, int count) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / count));
    }
}
