// Stand-in for the parkingwang vehicle-plate keyboard (com.parkingwang.keyboard), not served: ties the keyboard to an
// InputView; the stand-in lets the field take text input directly.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;

public class PopupKeyboard {

    private final KeyboardEngine engine = new KeyboardEngine();
    private KeyboardInputController controller;

    public PopupKeyboard(Context context) {
    }

    public void attach(InputView inputView, Activity activity) {
        controller = new KeyboardInputController(inputView);
    }

    public KeyboardEngine getKeyboardEngine() {
        return engine;
    }

    public KeyboardInputController getController() {
        return controller;
    }

    public void dismiss(Activity activity) {
        InputView view = controller.getInputView();
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
