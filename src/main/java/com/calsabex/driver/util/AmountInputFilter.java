/*
 * Rejects any edit whose resulting full text is not digits with an optional dot and up to two
 * decimals.
 */
package com.calsabex.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 说明：金额输入，只允许数字和最多两位小数
 */
public class AmountInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would look after the edit. For example, with dest "12.3", typing
        // "4" gives "12.34", which is kept, while a further "5" gives "12.345", which is
        // discarded.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.matches("\\d*(\\.\\d{0,2})?")) {
            return null;
        }
        return "";
    }
}
