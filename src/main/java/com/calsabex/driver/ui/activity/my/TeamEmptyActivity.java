/*
 * Shows an empty team page: initData looks up the title and back views and sets the title, and
 * initOther attaches the click handler, which relies on backImg already being found. The back
 * button finishes this screen and the invite button opens InviteFriendsActivity, while any other
 * id is ignored.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;

public class TeamEmptyActivity extends BaseActivity implements View.OnClickListener {

    TextView titleName;
    ImageView backImg;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleName = (TextView) findViewById(R.id.title_name);
        backImg = (ImageView) findViewById(R.id.left_img);
        titleName.setText(R.string.title_recommend_team);
    }

    @Override
    public void initOther() {
        backImg.setOnClickListener(this);
        findViewById(R.id.recommend_invite).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_team_empty;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
