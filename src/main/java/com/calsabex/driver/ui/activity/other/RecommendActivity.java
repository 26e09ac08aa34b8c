/*
 * Sets the 推荐有奖 title in initView and closes the screen from handleClick, whichever view was
 * clicked.
 */
package com.calsabex.driver.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 推荐有奖（布局由 RecommendActivity_ 绑定）
 */
public class RecommendActivity extends AppCompatActivity {

    TextView titleView;
    ImageView leftImage;

    void initView() {
        titleView.setText("推荐有奖");
    }

    void handleClick(View view) {
        finish();
    }
}
