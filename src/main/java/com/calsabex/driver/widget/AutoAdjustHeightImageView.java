/*
 * Image view that keeps its drawable's aspect ratio: it takes the width it is offered and derives
 * the height from the drawable's intrinsic size. Each constructor and each image setter refreshes
 * the cached intrinsic width and height, which onMeasure reads.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class AutoAdjustHeightImageView extends AppCompatImageView {
    private int imageHeight;
    private int imageWidth;
    public AutoAdjustHeightImageView(Context context) {
        this(context, null);
        getImageSize();
    }

    public AutoAdjustHeightImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        getImageSize();
    }

    public AutoAdjustHeightImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getImageSize();
    }

    private void getImageSize() {

        Drawable drawable = getDrawable();
        // Without a drawable, the cached sizes keep their previous values.
        if (drawable == null) {
            return;
        }
        imageWidth = drawable.getIntrinsicWidth();
        imageHeight = drawable.getIntrinsicHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no cached width, the ordinary ImageView measurement is used.
        if (imageWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Multiplies before dividing, so integer division loses little: a 400 by 200 image
            // given a width of 1080 measures 200 * 1080 / 400 = 540.
            int height =  imageHeight * width / imageWidth;

            setMeasuredDimension(width, height);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        getImageSize();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        getImageSize();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        getImageSize();
    }
}
