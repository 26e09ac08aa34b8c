// Stand-in for the parkingwang vehicle-plate keyboard (com.parkingwang.keyboard), not served: the plate input field
// (a plain text field here) whose number the app reads back.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class InputView extends EditText {

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public String getNumber() {
        return getText().toString().trim().toUpperCase();
    }
}
