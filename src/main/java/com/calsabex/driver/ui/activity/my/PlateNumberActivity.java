/*
 * Lets the driver enter or edit a licence plate with a popup plate keyboard bound to an InputView,
 * and returns the plate to the caller as the "PLATE_NUMBER" result extra. A preset plate from the
 * same extra is loaded on start, and the keyboard closes itself once the input is complete.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.parkingwang.keyboard.view.InputView;

/**
 * 车牌号
 */
public class PlateNumberActivity extends BaseActivity {

    private TextView titleText;
    private InputView plateInput;
    private PopupKeyboard keyboardHelper;
    private CheckBox newEnergyCheck;
    private Button newEnergyButton;
    /**
     * Always false here, so setHideOKKey keeps the keyboard's OK key visible.
     */
    private boolean newEnergyEnabled = false;

    @Override
    public Object getLayout() {
        return R.layout.activity_plate_number;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.title_name);
        plateInput = findViewById(R.id.input_view);
        keyboardHelper = new PopupKeyboard(this);
        keyboardHelper.attach(plateInput, this);
        keyboardHelper.getKeyboardEngine().setHideOKKey(newEnergyEnabled);
        newEnergyCheck = findViewById(R.id.new_energy_cb);
        newEnergyButton = findViewById(R.id.new_energy_btn);

        titleText.setText("车牌号");
        // A 7-character plate is loaded normally. Any other non-empty length is loaded with the
        // lock-type flag set, which the lock-type proxy reflects on the new energy button. An
        // empty or null value starts an empty input.
        String plateNo = getIntent().getStringExtra("PLATE_NUMBER");
        if (StringUtils.isEmpty(plateNo)) {
            keyboardHelper.getController().updateNumber("");
        } else {
            if(plateNo.length() == 7) {
                keyboardHelper.getController().updateNumber(plateNo);
            }else {
                keyboardHelper.getController().updateNumberLockType(plateNo, true);
            }

        }
    }

    /**
     * Accepts any plate of 7 or more characters and returns it with RESULT_OK; shorter input shows
     * a toast and keeps the screen open. The View argument is not used.
     */
    public void confirm(View view) {

        String plateNo = plateInput.getNumber();
        if (plateNo.length() < 7) {
            ToastUtils.showShort("请输入完整车牌号");
        } else {
            Intent intent = new Intent();
            intent.putExtra("PLATE_NUMBER", plateNo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void leftImage(View view) {
        finish();
    }

    @Override
    public void initOther() {
        super.initOther();
        newEnergyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        // The proxy restyles newEnergyButton whenever the controller's number type changes: a red
        // background and white text for new energy, and a transparent background with the default
        // text colour otherwise.
        KeyboardInputController acc = keyboardHelper.getController();
        acc.setDebugEnabled(true);
        acc.bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(newEnergyButton) {
            @Override
            public void onNumberTypeChanged(boolean isNewEnergy) {
                if (isNewEnergy) {
                    newEnergyButton.setBackgroundResource(R.drawable.new_energy_red);
                    newEnergyButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    newEnergyButton.setBackgroundResource(R.drawable.new_energy_tran);
                    newEnergyButton.setTextColor(ContextCompat.getColor(context, R.color.default_textcolor));
                }
            }
        });

        // The keyboard is dismissed both on completion and on any change that reports a complete
        // plate, so it closes as soon as the last character is typed.
        keyboardHelper.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onCompleted(String plateNumber, boolean isCompleted) {
                keyboardHelper.dismiss(PlateNumberActivity.this);
            }

            @Override
            public void onChanged(String plateNumber, boolean isCompleted) {
                if (isCompleted) {
                    keyboardHelper.dismiss(PlateNumberActivity.this);
                }
            }
        });

    }
}
