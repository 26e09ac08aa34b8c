/*
 * Formats an amount with two decimals, rounding half up from the double's shortest text. So 2.675
 * gives "2.68" rather than the binary value's "2.67".
 */
package com.calsabex.driver.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 说明：金额显示，保留两位小数，如 12.5 → "12.50"
 */
public class MoneyFormat {

    public static String format(double amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
