/*
 * Shows the user agreement screen. initViews sets the title text, and onViewClicked closes the
 * activity whichever view was clicked.
 */
package com.calsabex.driver.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 用户协议（布局由 UserAgreementActivity_ 绑定）
 */
public class UserAgreementActivity extends AppCompatActivity {

    TextView titleName;
    ImageView leftImg;
    TextView agreeContent;

    void initViews() {
        titleName.setText("用户协议");
    }

    void onViewClicked(View view) {
        finish();
    }
}
