/*
 * Converts between the server's "yyyy-MM-dd HH:mm:ss" text and epoch milliseconds, and reformats
 * times for display. Parsing goes through parseDateTime, whose 0 result marks a failure that
 * formatMonthDayTime turns back into the original text. Every method builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.calsabex.driver.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 说明：日期格式化。服务端的时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * "2024-03-05 08:30:00" → "03-05 08:30"
     */
    public static String formatMonthDayTime(String dateTime) {
        long time = parseDateTime(dateTime);
        if (time == 0) {
            // On failure the input is shown unchanged, so a malformed value is still displayed
            // rather than blanked.
            return dateTime == null ? "" : dateTime;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static String formatYearMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    public static String formatDateMinute(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 解析失败返回 0
     */
    public static long parseDateTime(String dateTime) {
        if (dateTime == null) {
            return 0;
        }
        try {
            // parse reads from the start and ignores trailing text. The default lenient mode rolls
            // over out-of-range fields, e.g. month 13 becomes January of the next year.
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 9 → "09"
     */
    public static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String padDigitsTwo(int value) {
        return padTwoDigits(value);
    }
}
