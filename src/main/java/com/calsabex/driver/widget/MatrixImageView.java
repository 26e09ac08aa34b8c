/*
 * Shows one image that can be pinch-zoomed, panned and reset. It keeps two matrices apart:
 * baseMatrix fits the drawable inside the view, and zoomMatrix holds the user's scale and pan in
 * view pixels. applyMatrix multiplies the two into the matrix that is actually drawn. Both
 * detectors see each touch and change only zoomMatrix, while a new drawable or a new view size
 * rebuilds baseMatrix, so zoom is always measured against the fitted image.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片：图片先按比例居中铺满，双指缩放（1到4倍），放大后可拖动，双击还原。
 */
public class MatrixImageView extends AppCompatImageView {

    /**
     * Largest zoom relative to the fitted image; the smallest zoom is 1.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public MatrixImageView(Context context) {
        this(context, null);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getZoom();
                // Clamps the step so the zoom stays between 1 and MAX_SCALE. At zoom 3 a 1.5 step
                // becomes 4/3 and ends at exactly 4; at zoom 2 a 0.3 step becomes 0.5 and ends at
                // 1.
                float factor = Math.max(1f / current, Math.min(detector.getScaleFactor(), MAX_SCALE / current));
                if (factor == 1f / current) {
                    // Back at the minimum zoom: drop any leftover pan so the image is centred again.
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only when zoomed in; at zoom 1 drags are ignored.
                if (getZoom() > 1f) {
                    // Scroll distances are the old position minus the new one, so they are negated
                    // to move the image with the finger.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomMatrix.reset();
                applyMatrix();
                return true;
            }
        });
    }

    private float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Every zoom step scales x and y by the same factor, so the x scale equals the zoom.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can set a drawable before this class's field initialisers
        // run, while zoomMatrix is still null; in that case fitting waits for onSizeChanged.
        if (zoomMatrix != null) {
            zoomMatrix.reset();
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the image to fit the view and centres it; zooming works on top of this.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // There is nothing to fit when there is no drawable, the view has no size yet, or the
        // drawable has no intrinsic size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the zoom after the fit, so zoom focus points and pans are in view
        // coordinates.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Let a parent pager page only while the image is not zoomed.
        getParent().requestDisallowInterceptTouchEvent(getZoom() > 1f);
        // Returns true so the view receives the whole gesture, including the later moves.
        return true;
    }
}
