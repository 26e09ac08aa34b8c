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

import c.m.a.a_2;
import c.m.a.d_2;
import c.m.a.f_2;

import com.blankj.utilcode.util.b_2;
import com.blankj.utilcode.util.c_2;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.parkingwang.keyboard.view.InputView;

/**
 * 车牌号
 */
public class PlateNumberActivity extends BaseActivity {

    private TextView titleText;
    private InputView plateInput;
    private f_2 keyboardHelper;
    private CheckBox newEnergyCheck;
    private Button newEnergyButton;
    private boolean newEnergyEnabled = false;

    @Override
    public Object getLayout() {
        return R.layout.activity_plate_number;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.title_name);
        plateInput = findViewById(R.id.input_view);
        keyboardHelper = new f_2(this);
        keyboardHelper.a(plateInput, this);
        keyboardHelper.b().a(newEnergyEnabled);
        newEnergyCheck = findViewById(R.id.new_energy_cb);
        newEnergyButton = findViewById(R.id.new_energy_btn);

        titleText.setText("车牌号");
        String plateNo = getIntent().getStringExtra("PLATE_NUMBER");
        // An absent plate starts the input empty.
        if (b_2.a(plateNo)) {
            keyboardHelper.a().a("");
        } else {
            // Regular plates have 7 characters and new-energy plates 8. Any length other than 7
            // takes the two-argument form with true.
            if(plateNo.length() == 7) {
                keyboardHelper.a().a(plateNo);
            }else {
                keyboardHelper.a().a(plateNo, true);
            }

        }
    }

    /**
     * Plates shorter than 7 characters are rejected with a toast. Otherwise the plate is returned
     * under "PLATE_NUMBER" with RESULT_OK and the screen closes.
     */
    public void confirm(View view) {

        String plateNo = plateInput.getNumber();
        if (plateNo.length() < 7) {
            c_2.a("请输入完整车牌号");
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
        a_2 acc = keyboardHelper.a();
        acc.a(true);
        acc.a(new a_2.g_2(newEnergyButton) {
            @Override
            public void a(boolean isNewEnergy) {
                // The button mirrors the reported state: red with white text when true,
                // transparent with the default text colour when false.
                if (isNewEnergy) {
                    newEnergyButton.setBackgroundResource(R.drawable.new_energy_red);
                    newEnergyButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    newEnergyButton.setBackgroundResource(R.drawable.new_energy_tran);
                    newEnergyButton.setTextColor(ContextCompat.getColor(context, R.color.default_textcolor));
                }
            }
        });

        keyboardHelper.a().a(new d_2() {
            @Override
            public void a(String plateNumber, boolean isCompleted) {
                keyboardHelper.a(PlateNumberActivity.this);
            }

            // Unlike the callback above, this one acts only once the number is complete.
            @Override
            public void b(String plateNumber, boolean isCompleted) {
                if (isCompleted) {
                    keyboardHelper.a(PlateNumberActivity.this);
                }
            }
        });

    }
}
