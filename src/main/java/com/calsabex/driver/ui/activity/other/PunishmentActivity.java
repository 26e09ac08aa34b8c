/*
 * Shows a fixed 处罚记录 title, set in initData, and closes the screen from handleClick whatever view
 * was clicked.
 */
package com.calsabex.driver.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 处罚记录（布局由 PunishmentActivity_ 绑定）
 */
public class PunishmentActivity extends AppCompatActivity {

    TextView titleView;

    void initData() {
        titleView.setText("处罚记录");
    }

    void handleClick(View view) {
        finish();
    }
}
