/*
 * Builds a PopupWindow from a layout resource. The Builder records the layout, size, focusability
 * and outside-touch dismissal, and builder() inflates the layout and passes these values to the
 * PopupWindow constructor. Callers then reach the inflated views through getItemView.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout: new Builder(context).setContentView(layout).setwidth(w)
 * .setheight(h).setFouse(focusable).setOutSideCancel(cancelable).builder().
 */
public class CustomPopupWindow extends PopupWindow {

    private final View contentView;

    private CustomPopupWindow(Builder builder) {
        // The layout is inflated without a parent, so its root layout parameters are ignored and
        // the size comes only from width and height. A layout id left at 0 is not a resource and
        // makes inflation fail.
        super(LayoutInflater.from(builder.context).inflate(builder.layoutId, null), builder.width, builder.height, builder.focusable);
        contentView = getContentView();
        setOutsideTouchable(builder.outsideCancel);
        // Without a background an outside touch or the back key would not close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Finds a view of the content layout by id.
     */
    public View getItemView(int viewId) {
        // Returns null when the layout has no view with that id.
        return contentView.findViewById(viewId);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        /**
         * Width and height stay 0 unless set; values such as ViewGroup.LayoutParams.WRAP_CONTENT
         * are passed to PopupWindow unchanged.
         */
        private int width;
        private int height;
        private boolean focusable;
        private boolean outsideCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFouse(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutSideCancel(boolean outsideCancel) {
            this.outsideCancel = outsideCancel;
            return this;
        }

        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
