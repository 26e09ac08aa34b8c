/*
 * Draws an inline image span centred vertically on its text line. getSize returns the drawable's
 * right bound as the span width and rewrites the line's font metrics around half the drawable's
 * height. draw moves the canvas so the drawable sits midway between the line's top and bottom.
 */
package com.calsabex.driver.util.keyboard.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    protected CenteredImageSpan() {
        super((Bitmap)null);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        canvas.save();
        // Centres the drawable in the line box: for top 0, bottom 60 and a bounds bottom of 40
        // this gives 0 + (60 - 0 - 40) / 2 = 10.
        int transY = top + (bottom - top - b.getBounds().bottom) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override public int getSize(Paint paint, CharSequence text, int start,
                                 int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // With a drawable 40 high and a font height of 32, halfDrHeight is 20 and
            // quarterFontHeight is 8, so ascent becomes -28 and descent 12.
            int fontHeight = pfm.bottom - pfm.top;
            int halfDrHeight = (rect.bottom - rect.top) / 2;
            int quarterFontHeight = fontHeight / 4;

            // shift the drawable so it sits centred against the text line
            fm.ascent = -(halfDrHeight + quarterFontHeight);
            fm.descent = halfDrHeight - quarterFontHeight;

            fm.top = fm.ascent;
            fm.bottom = halfDrHeight - quarterFontHeight;
        }

        return rect.right;
    }
}
