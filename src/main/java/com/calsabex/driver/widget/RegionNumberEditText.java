/*
 * A text field that pulls its number back into a range. setRegion sets the bounds, with max first,
 * but nothing is checked until setTextWatcher installs the watcher, and each call to it adds
 * another watcher. By default the bounds span the whole int range.
 */
package com.calsabex.driver.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 数字输入框，输入值限制在 [min, max] 区间内，超出时改为最近的边界值。
 */
public class RegionNumberEditText extends AppCompatEditText {

    private int max = Integer.MAX_VALUE;
    private int min = Integer.MIN_VALUE;

    public RegionNumberEditText(Context context) {
        super(context);
    }

    public RegionNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRegion(int max, int min) {
        this.max = max;
        this.min = min;
    }

    /**
     * Installs the watcher that clamps the number to the region set by setRegion.
     */
    public void setTextWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                double value;
                try {
                    // The text is parsed as a double, so decimal input such as "3.5" is compared
                    // too.
                    value = Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    // Empty text or a lone "." is still being typed.
                    return;
                }
                if (value > max) {
                    // Example: with max 100, typing "150" replaces the text with "100" and moves
                    // the cursor to the end; setText runs the watcher again, which then finds the
                    // value in range and stops.
                    setText(String.valueOf(max));
                    setSelection(length());
                } else if (value < min) {
                    setText(String.valueOf(min));
                    setSelection(length());
                }
            }
        });
    }
}
