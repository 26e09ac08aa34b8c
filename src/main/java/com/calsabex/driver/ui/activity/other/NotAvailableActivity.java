/*
 * Tells the user that delivery is not yet open in the current business city, with buttons to close
 * the screen or call a fixed number.
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.util.PhoneUtils;

/**
 * 功能描述：正式业务暂未开通
 */
public class NotAvailableActivity extends BaseActivity {

    ImageView mLeftImg;
    TextView mTitleName;
    TextView mTextView;
    TextView mMakingCall;

    @Override

    public void initData(@Nullable Bundle savedInstanceState) {
        // The back arrow is hidden; the screen still closes through last_btn.
        mLeftImg.setVisibility(View.GONE);
        mTitleName.setText("实名认证");
        // The city name comes from AppPrefs.getBizCityName() and is placed inside the sentence.
        String text =
                "当前" + AppPrefs.getBizCityName() + "未开通送货业务，" +
                        " 请敬请期待！";
        mTextView.setText(text);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_not_available;
    }

    /**
     * last_btn and left_img close the screen, and making_call opens the dialer with the fixed
     * number through PhoneUtils.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_btn:
            case R.id.left_img:
                finish();
                break;
            case R.id.making_call:
                PhoneUtils.dial(this, "4000000000");
                break;
        }
    }
}
