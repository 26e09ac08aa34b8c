/*
 * Account-blocked screen: initData binds the title bar through requestAppPermissions, titles it
 * 账号封锁 and shows a right-hand 封号说明 link. onClick dispatches on view id, closing the screen from
 * the left icon and opening AppealExplainActivity from the right text.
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

public class AppealingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Binds the three title-bar views, makes this activity their click listener and sets their
     * text; the fields declared at the end of the class stay null until initData calls it.
     */
    private void requestAppPermissions() {
        titleText = findViewById(R.id.title_name);
        leftImage = findViewById(R.id.left_img);
        rightText = findViewById(R.id.right_text);

        leftImage.setOnClickListener(this);
        rightText.setOnClickListener(this);
        titleText.setText("账号封锁");
        rightText.setText("封号说明");
        rightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        requestAppPermissions();
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_appealing;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_img:
                finish();
                break;
            case R.id.right_text:
                startActivity(new Intent(this, AppealExplainActivity.class));
                break;
        }
    }

    TextView titleText;
    ImageView leftImage;
    TextView rightText;
}
