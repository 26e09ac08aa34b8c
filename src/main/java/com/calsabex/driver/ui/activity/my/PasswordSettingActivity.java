/*
 * Shows the password settings screen and routes the payment-password row to either a modify screen
 * or a set-up screen, depending on whether PasswordSettingPresenter reports that one exists.
 * initData binds the views, creates and attaches the presenter, then calls afterViews, which sends
 * the first query. onRestart repeats the query, so the label is refreshed when the user returns
 * from those screens. showSwitchResult stores the answer in hasPayPwd, which onViewClick reads to
 * choose the target activity.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.presenter.PasswordSettingPresenter;
import com.calsabex.driver.ui.activity.my.view.PasswordSettingView;

/**
 * 密码设置：支付密码（未设置时去设置，已设置时去修改）和登录密码修改
 */
public class PasswordSettingActivity extends BaseActivity<PasswordSettingPresenter> implements PasswordSettingView {

    TextView titleName;
    TextView settingPwd;
    //是否已设置支付密码
    boolean hasPayPwd;

    @Override
    public Object getLayout() {
        return R.layout.activity_password_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleName = (TextView) findViewById(R.id.title_name);
        settingPwd = (TextView) findViewById(R.id.setting_pwd);
        findViewById(R.id.left_img).setOnClickListener(this::onViewClick);
        findViewById(R.id.payment_code).setOnClickListener(this::onViewClick);
        findViewById(R.id.password_modify).setOnClickListener(this::onViewClick);
        // The presenter must be created and attached here, before afterViews, because afterViews
        // calls toggleSetting straight away.
        presenter = new PasswordSettingPresenter(this);
        presenter.attachView(this);
        afterViews();
    }

    void afterViews() {
        titleName.setText("密码设置");
        //查询是否已设置支付密码
        presenter.toggleSetting(UserSession.getUserId());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //返回本页时重新查询是否已设置支付密码
        presenter.toggleSetting(UserSession.getUserId());
    }

    @Override
    public void showSwitchResult(AppBean<Boolean> appBean) {
        // A null content counts as no password set. The check also avoids unboxing a null Boolean.
        hasPayPwd = appBean.getContent() != null && appBean.getContent();
        settingPwd.setText(hasPayPwd ? "修改" : "去设置");
    }

    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.payment_code://支付密码
                // Until the first result arrives, hasPayPwd is still false, so an early tap opens
                // ModifyPayPwdActivity.
                startActivity(new Intent(this, hasPayPwd ? ModifyPayPwdsActivity.class : ModifyPayPwdActivity.class));
                break;
            case R.id.password_modify://修改登录密码
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
        }
    }
}
