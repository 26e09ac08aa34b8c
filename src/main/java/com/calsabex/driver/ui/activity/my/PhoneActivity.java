/*
 * Shows the driver's current phone number from the "Tel" extra and starts PhoneChangeActivity for
 * result 101 when the save button is pressed. A static instance reference lets PhoneChangeActivity
 * close this screen after a successful change.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;

public class PhoneActivity extends BaseActivity implements View.OnClickListener{

    TextView titleText;
    ImageView leftImage;
    TextView phoneText;
    /**
     * This static reference lets PhoneChangeActivity set this screen's result and close it after a
     * successful change. It is set in initData and cleared in onDestroy.
     */
    public static PhoneActivity instance;

    @Override
    public Object getLayout() {
        return R.layout.activity_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Set before anything else so that PhoneChangeActivity can reach this screen for as long
        // as it is alive.
        instance = this;

        titleText = findViewById(R.id.title_name);
        leftImage = findViewById(R.id.left_img);
        phoneText = findViewById(R.id.phoneNum);

        titleText.setText("个人信息");
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(R.mipmap.arrow_left_white);

        Intent intent = getIntent();
        String tel = intent.getStringExtra("Tel");
        phoneText.setText("您当前手机号为:"+tel);
    }

    @Override
    public void initOther() {

        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so an older instance destroyed after a newer one
        // has started does not null out the newer reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.left_img:
                finish();
                break;
            case R.id.save_btn:
                startActivityForResult(new Intent(this,PhoneChangeActivity.class), 101);
                break;
        }
    }
}
