/*
 * ViewPager that advances itself on the main thread. startAutoScroll posts scrollTask once, and
 * each run moves one page forward with animation and then reposts itself. stopAutoScroll, or
 * detaching from the window, removes the task.
 */
package com.calsabex.core.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的 ViewPager：startAutoScroll 后每隔 INTERVAL 毫秒翻到下一页，到最后一页回到第一页。
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScrolling;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Wraps to the first page past the end: with 4 pages at item 3, next is 4, which
                // is not below 4, so it goes to item 0.
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            // Reposting happens even with no adapter or a single page, so the task keeps checking
            // until it is stopped.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // The flag keeps a second start from posting a second copy of the task, which would make
        // pages turn twice as often.
        if (!autoScrolling) {
            autoScrolling = true;
            handler.postDelayed(scrollTask, INTERVAL);
        }
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
