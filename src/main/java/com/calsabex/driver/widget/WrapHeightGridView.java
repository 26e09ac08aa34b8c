/*
 * Makes a GridView measure tall enough to show all of its rows. It does this by replacing the
 * incoming height constraint with a very large AT_MOST bound, while passing the width constraint
 * through unchanged.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 以AT_MOST的高度测量，使GridView展开显示全部条目。
 */
public class WrapHeightGridView extends GridView {
    public WrapHeightGridView(Context context) {
        this(context,null);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size within the bits MeasureSpec reserves for size, since its top
        // two bits hold the mode. With AT_MOST, the grid takes only the height its rows need, up
        // to this bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
