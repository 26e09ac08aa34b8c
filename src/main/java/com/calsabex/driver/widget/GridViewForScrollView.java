package com.calsabex.driver.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same widget as WrapHeightGridView: a GridView that shows all its rows inside a ScrollView.
 */
public class GridViewForScrollView extends WrapHeightGridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
