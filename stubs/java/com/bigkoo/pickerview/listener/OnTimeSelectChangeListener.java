// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), not served: told each time the wheels move.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
