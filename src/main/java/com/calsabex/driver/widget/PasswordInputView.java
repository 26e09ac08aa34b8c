/*
 * An EditText limited to six numeric characters that draws six outlined boxes, with a filled dot
 * for each character typed, instead of showing the text. The length filter keeps the text at most
 * PASSWORD_LENGTH long, so onDraw never draws more dots than boxes.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 支付密码输入框：画出6个格子，每输入一位在对应格子里画一个圆点。
 * Callers watch the text and act when it reaches 6 digits.
 */
public class PasswordInputView extends AppCompatEditText {

    public static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // With no cursor and no background, only the boxes and dots drawn in onDraw are visible.
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.LTGRAY);
        dotPaint.setColor(Color.BLACK);
    }

    /**
     * The text itself is not drawn: only the boxes and one dot per entered digit.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 600-pixel-wide view gives 100-pixel boxes, and box 2 spans 201 to 299; the
        // 1-pixel inset keeps the strokes of neighbouring boxes apart.
        float boxWidth = (float) getWidth() / PASSWORD_LENGTH;
        float height = getHeight();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            rect.set(i * boxWidth + 1, 1, (i + 1) * boxWidth - 1, height - 1);
            canvas.drawRect(rect, borderPaint);
        }
        // The dot radius is a sixth of the smaller of box width and height, so the dot fits inside
        // its box.
        float radius = Math.min(boxWidth, height) / 6;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(i * boxWidth + boxWidth / 2, height / 2, radius, dotPaint);
        }
    }
}
