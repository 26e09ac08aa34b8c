package com.calsabex.driver.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Search box with the same clear icon as ClearEditText.
 */
public class SearchClearEditText extends ClearEditText {

    public SearchClearEditText(Context context) {
        super(context);
    }

    public SearchClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
