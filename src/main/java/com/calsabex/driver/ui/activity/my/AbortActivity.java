/*
 * Shows an about screen for the app. initData looks up the text views, sets the title and shows
 * the version name, and initOther then attaches the listeners, so initOther relies on initData
 * having filled the fields first. A tap on the back arrow closes the screen, a tap on the phone
 * number dials it, and a tap on the official-site row opens OfficialSiteActivity. A long press on
 * the email or official-accounts row copies that row's text to the system clipboard.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.AppInfoUtil;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.util.PhoneUtils;

/**
 * 关于我们
 */
public class AbortActivity extends BaseActivity implements View.OnLongClickListener,View.OnClickListener{
    TextView versionText;
    TextView titleText;
    TextView telephoneText;
    TextView officialAccountsText;
    TextView emailText;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.title_name);
        versionText = findViewById(R.id.version_name);
        telephoneText = findViewById(R.id.telephone);
        officialAccountsText = findViewById(R.id.tv_official_accounts);
        emailText = findViewById(R.id.tv_email);

        titleText.setText("关于我们");
        // The version name gets a "V" in front of it, so a version name of "1.2.0" is shown as
        // "V1.2.0".
        versionText.setText("V"+ AppInfoUtil.getVersionName(this));
    }

    @Override
    public void initOther() {
        officialAccountsText.setOnLongClickListener(this);
        emailText.setOnLongClickListener(this);

        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.telephone).setOnClickListener(this);
        findViewById(R.id.tv_official_site).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_abort;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_img:
                finish();
                break;
            case R.id.telephone:
                // Spaces inside the displayed number are removed before dialing, so "400 123 4567"
                // is dialed as "4001234567".
                PhoneUtils.call(this, telephoneText.getText().toString().trim().replace(" ",""));
                break;
            case R.id.tv_official_site:
                startActivity(new Intent(this,OfficialSiteActivity.class));
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        switch (v.getId()){
            case R.id.tv_email:
                cm.setPrimaryClip(ClipData.newPlainText("Label", emailText.getText().toString().trim()));
                break;
            case R.id.tv_official_accounts:
                cm.setPrimaryClip(ClipData.newPlainText("Label", officialAccountsText.getText().toString().trim()));
                break;
            // Any other view returns true without copying anything and without the toast, so the
            // success toast follows only a real copy.
            default:
                return true;
        }
        showToast("复制成功");
        return true;
    }
}
