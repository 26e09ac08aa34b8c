/*
 * ScrollView subclass that leaves the first touch of each gesture to its children and hands every
 * later event of that gesture to the standard ScrollView interception.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that never intercepts ACTION_DOWN, so child views receive the start of each gesture
 */

public class ListScrollView extends ScrollView {

    private ListViewForScrollView mListView;

    public ListScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false on down keeps the child as touch target; later events still reach super,
        // so the ScrollView can still take over a drag.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }


}
