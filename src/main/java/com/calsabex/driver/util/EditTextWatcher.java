/*
 * Strips every space from an EditText as the user types, by rewriting the field's text from inside
 * onTextChanged.
 */
package com.calsabex.driver.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 说明：输入框去掉空格
 */
public class EditTextWatcher implements TextWatcher {

    private final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (text.contains(" ")) {
            String trimmed = text.replace(" ", "");
            // setText fires onTextChanged again, but the new text has no space, so the rewrite
            // stops after one round. The cursor is then placed at the end.
            editText.setText(trimmed);
            editText.setSelection(trimmed.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
