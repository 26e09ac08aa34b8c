/*
 * Sets a new pay password using a code sent to the user's phone. The phone number shown comes from
 * UserSession. The code link asks the presenter to send a code, and the confirm button checks the
 * password and code, then calls resetPayPassword with the encoded password and the raw code.
 * showApplyStatus just shows the message of its reply. showApplyDetail closes
 * ModifyPayPwdsActivity and this screen on success.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.util.PasswordEncoder;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.presenter.PayPasswordResetPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.PayPasswordResetView;
import com.calsabex.driver.widget.PasswordInputView;

/**
 * 修改支付密码3
 *
 */

public class ModifyPayPwd3Activity extends BaseActivity<PayPasswordResetPresenterImpl> implements PayPasswordResetView, View.OnClickListener {

    TextView titleView;

    PasswordInputView passwordInput;

    EditText codeInput;

    TextView phoneText;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new PayPasswordResetPresenterImpl(this);
        presenter.attachView(this);
        titleView = findViewById(R.id.title_name);
        passwordInput = findViewById(R.id.passwordInputView);
        codeInput = findViewById(R.id.code_et);
        phoneText = findViewById(R.id.phone_text);
        titleView.setText("修改支付密码");
        phoneText.setText(UserSession.getTelephone());
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.code_text).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_modify_pay_pwd3;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img://返回
                finish();
                break;
            // Each tap sends a new code request for the current user id.
            case R.id.code_text://获取验证码
                presenter.sendPayPasswordCode(UserSession.getUserId());
                break;
            case R.id.confirm_btn:
                submitPasswordWithCode();
                break;
        }
    }

    /**
     * The password must be non-empty with at least 6 characters, so "12345" is rejected. The code
     * must be non-empty. Only the password is encoded; the code is sent as typed. Any exception is
     * printed and not shown to the user.
     */
    private void submitPasswordWithCode() {
        try {
            String passString = passwordInput.getText().toString().trim();
            if (StringUtils.isEmpty(passString)||passString.length()<6) {
                showToast("请输入6位数密码");
                return;
            }
            String codeInputString = codeInput.getText().toString().trim();
            if (StringUtils.isEmpty(codeInputString)) {
                showToast("请输入验证码!");
                return;
            }
            presenter.resetPayPassword(UserSession.getUserId(), 2, 1, codeInputString, PasswordEncoder.encode(passString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showApplyStatus(AppBean appBean) {
        if (appBean != null) {
            showToast(appBean.getMessage());
        }
    }

    @Override
    public void showApplyDetail(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                showToast("修改成功");
                if (ModifyPayPwdsActivity.instance != null) {
                    ModifyPayPwdsActivity.instance.finish();
                    ModifyPayPwdsActivity.instance = null;
                }
                finish();

            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
