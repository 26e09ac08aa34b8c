// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), not served: the app's picker layout inside
// its decor view, with one NumberPicker wheel per shown field (year, month, day, hour, minute,
// second) kept within the date range; returnData() hands the chosen time to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * Uses NumberPicker wheels instead of the library's own wheel views: one per field enabled in the
 * builder's type, in a row placed in the layout's view with id timepicker, or in the layout root
 * when there is none. Each wheel move writes the wheels back into the held Calendar and clamps it
 * to the range. show() only makes the layout visible, with none of the library's animation.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final View rootView;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();
    private boolean keyBackCancelable = true;
    private View clickView;

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
        ViewGroup decor = builder.decorView != null ? builder.decorView
                : (ViewGroup) ((Activity) builder.context).getWindow().getDecorView();
        rootView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, decor, false);
        if (builder.outSideColor != -1) rootView.setBackgroundColor(builder.outSideColor);
        if (builder.customListener != null) builder.customListener.customLayout(rootView);
        int holderId = builder.context.getResources().getIdentifier("timepicker", "id", builder.context.getPackageName());
        View holder = holderId != 0 ? rootView.findViewById(holderId) : null;
        ViewGroup wheelParent = holder instanceof ViewGroup ? (ViewGroup) holder : (ViewGroup) rootView;
        LinearLayout row = new LinearLayout(builder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (builder.date != null) current.setTimeInMillis(builder.date.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            NumberPicker wheel = new NumberPicker(builder.context);
            wheel.setFormatter(value -> value + label);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel());
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheelParent.addView(row);
        refreshWheels();
        rootView.setVisibility(View.GONE);
        decor.addView(rootView);
    }

    private void onWheel() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            if (i == 2) current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        refreshWheels();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    /** Clamps the time into the range and sets each wheel's bounds and value from it. */
    private void refreshWheels() {
        if (options.startDate != null && current.before(options.startDate)) current.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && current.after(options.endDate)) current.setTimeInMillis(options.endDate.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int offset = i == 1 ? 1 : 0;
            int min = current.getActualMinimum(FIELDS[i]);
            int max = current.getActualMaximum(FIELDS[i]);
            if (i == 0) {
                min = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
                max = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
            }
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(max + offset);
            wheels[i].setMinValue(min + offset);
            wheels[i].setValue(current.get(FIELDS[i]) + offset);
        }
    }

    /**
     * Only stores the flag; nothing here reads it, whereas the library lets Back dismiss the
     * picker when it is set.
     */
    public void setKeyBackCancelable(boolean cancelable) {
        keyBackCancelable = cancelable;
    }

    public void show(View v) {
        clickView = v;
        rootView.setVisibility(View.VISIBLE);
    }

    public void returnData() {
        if (options.timeSelectListener != null) {
            Date date = current.getTime();
            options.timeSelectListener.onTimeSelect(date, clickView);
        }
    }
}
