/*
 * A slide-to-unlock track that draws an optional background and a draggable block image. A press
 * on the block starts a drag, and each move keeps the block between the start and maxLeft. On
 * release the listener hears success only when the block sits at the end; otherwise the block
 * snaps back. Once unlocked, the view refuses touches until reset is called.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动解锁：按住滑块向右拖到尽头松手即为解锁成功，未到尽头松手滑块回到起点。
 */
public class SlideUnlockView extends View {

    private Drawable background;
    private Drawable block;
    private float blockLeft;
    private float downX;
    private boolean dragging;
    private boolean unlocked;
    private OnSlideListener onSlideListener;

    public SlideUnlockView(Context context) {
        this(context, null);
    }

    public SlideUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default block image, used until setSlideUnlockBlock replaces it.
        block = getResources().getDrawable(android.R.drawable.ic_media_play);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    public void setSlideUnlockBackground(int resId) {
        // A newly loaded drawable shows on the next draw; onReDraw forces one.
        background = getResources().getDrawable(resId);
    }

    public void setSlideUnlockBlock(int resId) {
        block = getResources().getDrawable(resId);
    }

    /**
     * Redraws with the artwork set since the last draw.
     */
    public void onReDraw() {
        invalidate();
    }

    /**
     * Puts the block back at the start so the view can be slid again.
     */
    public void reset() {
        blockLeft = 0;
        unlocked = false;
        dragging = false;
        invalidate();
    }

    private int blockWidth() {
        int width = block.getIntrinsicWidth();
        // A drawable with no intrinsic width reports -1, so the block falls back to a square as
        // tall as the view.
        return width > 0 ? Math.min(width, getWidth()) : getHeight();
    }

    private float maxLeft() {
        return Math.max(0, getWidth() - blockWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        int left = (int) blockLeft;
        block.setBounds(left, 0, left + blockWidth(), getHeight());
        block.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (unlocked) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press on the block starts a slide.
                dragging = event.getX() >= blockLeft && event.getX() <= blockLeft + blockWidth();
                // Stores where the finger sits within the block so the block does not jump; for
                // example, a block at 0 pressed at x 20 gives 20, and a move to x 120 puts the
                // block at 100.
                downX = event.getX() - blockLeft;
                // Returning false for a press outside the block means the rest of that gesture is
                // not delivered here.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    blockLeft = Math.max(0, Math.min(maxLeft(), event.getX() - downX));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                // A cancel never unlocks, even with the block at the end.
                unlocked = event.getAction() == MotionEvent.ACTION_UP && blockLeft >= maxLeft();
                if (!unlocked) {
                    blockLeft = 0;
                }
                invalidate();
                if (onSlideListener != null) {
                    // Called after every drag ends; it gets false when the block went back to the
                    // start.
                    onSlideListener.setSlided(unlocked);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnSlideListener {
        void setSlided(boolean isSlided);
    }
}
