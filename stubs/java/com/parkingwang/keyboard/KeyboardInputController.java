// Stand-in for the parkingwang vehicle-plate keyboard (com.parkingwang.keyboard), not served: fills the InputView, keeps the
// plate type (regular 7 / new-energy 8 characters) and reports changes and completion.
package com.parkingwang.keyboard;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {

    private final InputView inputView;
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private ButtonProxyImpl lockTypeProxy;
    private boolean newEnergy;
    private boolean debug;

    KeyboardInputController(InputView inputView) {
        this.inputView = inputView;
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyChanged();
            }
        });
    }

    InputView getInputView() {
        return inputView;
    }

    public KeyboardInputController setDebugEnabled(boolean enabled) {
        debug = enabled;
        return this;
    }

    public void updateNumber(String number) {
        inputView.setText(number);
    }

    public void updateNumberLockType(String number, boolean lockNewEnergy) {
        setNewEnergy(lockNewEnergy);
        inputView.setText(number);
    }

    public KeyboardInputController bindLockTypeProxy(ButtonProxyImpl proxy) {
        lockTypeProxy = proxy;
        proxy.button.setOnClickListener(v -> setNewEnergy(!newEnergy));
        proxy.onNumberTypeChanged(newEnergy);
        return this;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    private void setNewEnergy(boolean value) {
        newEnergy = value;
        if (lockTypeProxy != null) lockTypeProxy.onNumberTypeChanged(value);
    }

    private void notifyChanged() {
        String number = inputView.getNumber();
        boolean completed = number.length() == (newEnergy ? 8 : 7);
        if (debug) Log.d("KeyboardInputController", number + " completed=" + completed);
        for (OnInputChangedListener l : new ArrayList<>(listeners)) {
            l.onChanged(number, completed);
            if (completed) l.onCompleted(number, false);
        }
    }

    /** Lets a button switch the plate between the regular and the new-energy type. */
    public abstract static class ButtonProxyImpl {
        final Button button;

        public ButtonProxyImpl(Button button) {
            this.button = button;
        }

        public abstract void onNumberTypeChanged(boolean isNewEnergyType);
    }
}
