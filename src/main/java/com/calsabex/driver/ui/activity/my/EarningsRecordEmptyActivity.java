/*
 * Shows the empty state of the earnings record screen: a titled page whose back image closes it
 * and whose invite button opens InviteFriendsActivity.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;

/**
 * @function 收益记录空界面
 */

public class EarningsRecordEmptyActivity extends BaseActivity implements View.OnClickListener {

    TextView titleText;
    ImageView backImg;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = (TextView) findViewById(R.id.title_name);
        backImg = (ImageView) findViewById(R.id.left_img);
        titleText.setText(R.string.title_earnings_record);
    }

    @Override
    public void initOther() {
        backImg.setOnClickListener(this);
        findViewById(R.id.recommend_invite).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_earnings_record_empty;
    }

    @Override
    public void onClick(View v) {
        // Only the back image and the invite button are registered here, so each click takes one
        // of the two named cases.
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.recommend_invite:
                openActivity(InviteFriendsActivity.class);
                break;
            default:
                break;
        }
    }
}
