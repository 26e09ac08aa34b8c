/*
 * Guides the user to this app's system settings page. The settings button opens that page, and the
 * left image closes the screen. initData looks up the views and wires both clicks, then sets the
 * title.
 */
package com.calsabex.driver.ui.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;

/**
 * 应用权限引导页：说明接单需要的权限，"去设置"打开本应用的系统设置页
 */
public class PermissionsGuideActivity extends BaseActivity {

    TextView titleName;

    @Override
    public Object getLayout() {
        return R.layout.activity_permissions_guide;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleName = (TextView) findViewById(R.id.title_name);
        findViewById(R.id.setting_btn).setOnClickListener(this::onSettingClick);
        findViewById(R.id.left_img).setOnClickListener(this::onLeftImgClick);
        // afterViews uses titleName, so it must run after the lookup above.
        afterViews();
    }

    void afterViews() {
        titleName.setText("应用权限");
    }

    //去设置：本应用的权限设置
    void onSettingClick(View view) {
        // This action string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS. The
        // package URI picks this app's own page.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    void onLeftImgClick(View view) {
        finish();
    }
}
