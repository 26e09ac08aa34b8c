/*
 * Shows a dialog of NumberPicker wheels for year, month, day and, if enabled, hour, minute and
 * second, and reports the picked moment in milliseconds, clamped to [startTime, endTime]. The
 * bounds come either as millis or as text tried against PATTERNS. The setters only change flags
 * that show() reads, so they must be called before show(). Each show() builds new wheels and
 * stores them in pickers, which getSelectedTime() reads when OK is pressed.
 */
package com.calsabex.driver.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框：年、月、日，可选时、分、秒，只能选起止时间之间的时刻。
 * show(text) 以 text 表示的时间为初始值，点“确定”回调所选时刻（毫秒）。
 */
public class DateTimePicker {

    /**
     * Tried longest first: parse(String) accepts a matching prefix, so "yyyy-MM-dd" alone would
     * also accept "2024-01-02 10:30:00" but drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    /**
     * Index i is the field of wheel i and of min[i] and max[i] in show().
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final TimeSelectListener listener;
    private final long startTime;
    private final long endTime;
    private boolean cancelable = true;
    private boolean scrollLoop = true;
    private boolean showAnim = true;
    private boolean showTime = true;
    private boolean showSeconds = true;
    private NumberPicker[] pickers;

    public DateTimePicker(Context context, TimeSelectListener listener, long startTime, long endTime) {
        this.context = context;
        this.listener = listener;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Unparseable or null text falls back to now for the start and to Long.MAX_VALUE for the end,
     * which leaves the end unbounded.
     */
    public DateTimePicker(Context context, TimeSelectListener listener, String startTime, String endTime) {
        this(context, listener, parse(startTime, System.currentTimeMillis()), parse(endTime, Long.MAX_VALUE));
    }

    private static long parse(String text, long fallback) {
        for (String pattern : PATTERNS) {
            try {
                // Null text makes parse throw NullPointerException, which is caught, so null drops
                // through every pattern to the fallback.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
            } catch (ParseException | NullPointerException e) {
                // try the next, shorter pattern
            }
        }
        return fallback;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.showAnim = canShowAnim;
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void showSpecificTime(boolean show) {
        this.showTime = show;
    }

    /**
     * Only takes effect while showTime is true.
     */
    public void setShowSeconds(boolean showSeconds) {
        this.showSeconds = showSeconds;
    }

    /**
     * Opens the picker at the time the text names (the start time if it names none).
     */
    public void show(String currentTime) {
        Calendar calendar = Calendar.getInstance();
        // The initial value is clamped to the bounds, so text naming a time before startTime opens
        // the dialog at startTime.
        calendar.setTimeInMillis(Math.min(Math.max(parse(currentTime, startTime), startTime), endTime));
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(cancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // Only the year wheel follows the bounds; the other wheels always span their full ranges,
        // and the day wheel runs to 31 in every month, so out-of-range picks are corrected in
        // getSelectedTime().
        int[] min = {yearOf(startTime), 1, 1, 0, 0, 0};
        int[] max = {yearOf(endTime), 12, 31, 23, 59, 59};
        // 3 wheels for date only, 5 with hour and minute, 6 with seconds.
        int shown = !showTime ? 3 : showSeconds ? 6 : 5;
        pickers = new NumberPicker[shown];
        for (int i = 0; i < shown; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            // Calendar.MONTH counts from 0, so January is shown as 1.
            int value = calendar.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            picker.setValue(value);
            picker.setWrapSelectorWheel(scrollLoop);
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = picker;
        }
        root.addView(row);
        Button okButton = new Button(context);
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is closed first; getSelectedTime() still reads the wheels kept in
                // pickers.
                listener.onTimeSelected(getSelectedTime());
            }
        });
        root.addView(okButton);
        dialog.setContentView(root);
        if (!showAnim) {
            dialog.getWindow().setWindowAnimations(0);
        }
        dialog.show();
    }

    private static int yearOf(long time) {
        Calendar calendar = Calendar.getInstance();
        // Capping the time first means the Long.MAX_VALUE end fallback yields a fixed, finite
        // maximum year.
        calendar.setTimeInMillis(Math.min(time, 253402271999000L));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * The picked fields, with the day cut to the month's length and the result kept in range.
     */
    private long getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes every unset field, so a date-only pick yields midnight with zero
        // milliseconds.
        calendar.clear();
        // The day is first set to 1 so getActualMaximum reports the length of the picked month.
        // Example: February 2023 with the day wheel on 31 gives a maximum of 28, so the result is
        // February 28.
        calendar.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        int day = Math.min(pickers[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Runs only when time wheels exist; otherwise hour, minute and second stay 0 from clear().
        for (int i = 3; i < pickers.length; i++) {
            calendar.set(FIELDS[i], pickers[i].getValue());
        }
        // A pick outside the bounds snaps to the nearer bound, e.g. a day before startTime returns
        // startTime.
        return Math.min(Math.max(calendar.getTimeInMillis(), startTime), endTime);
    }

    public interface TimeSelectListener {
        void onTimeSelected(long millis);
    }
}
