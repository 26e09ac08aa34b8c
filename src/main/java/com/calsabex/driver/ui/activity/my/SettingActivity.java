/*
 * Settings screen that shows the app version and sends each row to another screen, a web page by
 * URL, an update check or a logout confirmation. Rows that open a plain activity set an Intent
 * that is started once at the end of onClick, while web-page rows call openActivity themselves
 * with a Bundle. Logout removes the push alias, the messaging session and the stored login keys
 * before going back to the login screen.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.ActivityStack;
import com.calsabex.driver.util.AppInfoUtil;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.net.HttpUtil;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.CustomDialog;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    TextView titleText;
    ImageView leftImage;
    TextView versionText;
    /**
     * Kept as a field so onDestroy can dismiss it.
     */
    private CustomDialog logoutDialog = null;

    /**
     * Builds the logout confirmation dialog; nothing is cleared unless its positive button is
     * pressed.
     */
    private void requestAppPermissions() {
        logoutDialog = CustomDialog.builder(this).setTitle("温馨提示").setMessage("是否退出当前账号？")
                .setPositiveButton(new CustomDialog.PositiveButton() {
                    @Override
                    public void positive(View view) {
                        //极光删除别名
                        JPushInterface.deleteAlias(SettingActivity.this, 9998);
                        //退出极光
                        JMessageClient.logout();
                        // Every stacked activity is finished before the login screen starts, so
                        // the earlier screens are not left behind it.
                        ActivityStack.getInstance().finishAllActivities();
                        Intent intent = new Intent(context, LoginActivity.class);
                        // Only these keys and the login flags are cleared; other preferences, such
                        // as the "UserName" key written by the reset screen, stay in place.
                        SharedPrefUtil.remove(context, "User");
                        SharedPrefUtil.remove(context, "PassWord");
                        SharedPrefUtil.remove(context, "Number");
                        SharedPrefUtil.remove(context, "LoadingStartTime");
                        SharedPrefUtil.saveLoginState(context, false);
                        SharedPrefUtil.remove(context, "Token");
                        SharedPrefUtil.setLoggedIn(false);
                        startActivity(intent);
                    }
                }).build();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.title_name);
        leftImage = findViewById(R.id.left_img);

        versionText = findViewById(R.id.current_version);
        titleText.setText("设置");

        leftImage.setVisibility(View.VISIBLE);
        // Prefixes the version name with a v, so "1.2.0" shows as "当前版本：v1.2.0".
        versionText.setText("当前版本：v" + AppInfoUtil.getVersionName(this));


    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.check_update).setOnClickListener(this);
        findViewById(R.id.abort_us).setOnClickListener(this);
        findViewById(R.id.driver_rules).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.charging_standards).setOnClickListener(this);
        findViewById(R.id.user_agreement).setOnClickListener(this);
        findViewById(R.id.user_agreement).setOnClickListener(this);
        findViewById(R.id.password_setting).setOnClickListener(this);
        findViewById(R.id.insurance_agreement).setOnClickListener(this);
        findViewById(R.id.rivacy_policy).setOnClickListener(this);
    }


    @Override
    public Object getLayout() {
        return R.layout.activity_setting;
    }


    @Override
    public void onClick(View v) {
        // Stays null for rows handled inline, such as back, web pages, the update check and
        // logout, so the final check starts nothing for them.
        Intent intent = null;
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.left_img://退出
                finish();
                break;
            case R.id.abort_us://关于我们
                intent = new Intent(this, AbortActivity.class);
                break;
            case R.id.driver_rules:
                //司机服务守则
                bundle = new Bundle();
                // WebViewActivity gets the page address under the "Url" key; the privacy row also
                // passes a "Title".
                bundle.putString("Url", ApiEndpoints.codeProvisionUrl);
                openActivity(WebViewActivity.class, bundle);
                break;
            case R.id.check_update://检查更新
                // Hands the update check to HttpUtil with this activity and its fragment manager.
                HttpUtil.getInstance().detectionNewAppVersion(SettingActivity.this, getSupportFragmentManager(), true, true);
                break;
            case R.id.charging_standards:
                intent = new Intent(context, CostStandardActivity.class);
                break;
            case R.id.save_btn://安全退出
                requestAppPermissions();
                break;
            case R.id.password_setting://密码设置
                intent = new Intent(this, PasswordSettingActivity.class);
                break;
            case R.id.user_agreement://用户协议
                bundle = new Bundle();
                bundle.putString("Url", ApiEndpoints.driverAgreementUrl);
                openActivity(WebViewActivity.class, bundle);
                break;
            case R.id.rivacy_policy://隐私政策
                bundle = new Bundle();
                bundle.putString("Title", getString(R.string.title_privacy_policy));
                bundle.putString("Url", ApiEndpoints.privacyPolicyUrl);
                openActivity(WebViewActivity.class, bundle);
                break;
            case R.id.insurance_agreement:
                intent = new Intent(this, InsuranceAgreementActivity.class);
                break;
        }
        // Only the plain-activity rows reach here with an Intent set.
        if (intent != null)
            startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity; the field is
        // still null if logout was never tapped.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
        }
    }
}
