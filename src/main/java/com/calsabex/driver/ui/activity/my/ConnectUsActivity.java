/*
 * Contact-us screen: initData binds the title bar, shows and sets the left back arrow, and titles
 * the page 联系我们. It then shows a 正在开发 toast each time it runs. Tapping the arrow finishes the
 * activity.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.util.ToastUtils;

/**
 * @describe 联系我们
 */
public class ConnectUsActivity extends BaseActivity implements View.OnClickListener {
    TextView titleText;
    ImageView leftImage;

    @Override
    public void initData(@Nullable Bundle bundle) {
        titleText = findViewById(R.id.title_name);
        leftImage = findViewById(R.id.left_img);
        leftImage.setOnClickListener(this);
        titleText.setText("联系我们");
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(R.mipmap.icon_arror_left);
        ToastUtils.show(this,"正在开发");

    }

    @Override
    public Object getLayout() {
        return R.layout.activity_connect_us;
    }

    @Override
    public void onClick(View v) {
        // Only the left icon has a listener, so left_img is the single case handled.
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }
}
