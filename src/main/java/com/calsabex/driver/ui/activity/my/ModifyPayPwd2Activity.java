/*
 * Second step of changing the pay password. The old password comes from the "OldPassWord" extra,
 * and a submit starts by itself when the PasswordInputView holds six characters. Both passwords go
 * through PasswordEncoder and presenter.submitVehicle. On a successful reply, showOrderResult
 * finishes ModifyPayPwdsActivity through its static instance, clears that reference and closes
 * this screen.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.util.PasswordEncoder;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.presenter.PayPasswordChangePresenterImpl;
import com.calsabex.driver.ui.activity.my.view.PayPasswordChangeView;
import com.calsabex.driver.widget.PasswordInputView;

/**
 * 修改支付密码2
 *
 */

public class ModifyPayPwd2Activity extends BaseActivity<PayPasswordChangePresenterImpl> implements PayPasswordChangeView {

    TextView titleView;

    PasswordInputView passwordInput;

    /**
     * Encoded together with the new password at submit time, not when it is read in initData.
     */
    String oldPassword;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new PayPasswordChangePresenterImpl(this);
        presenter.attachView(this);
        titleView = findViewById(R.id.title_name);
        passwordInput = findViewById(R.id.passwordInputView);
        titleView.setText("修改支付密码");
        oldPassword = getIntent().getStringExtra("OldPassWord");
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, and submits only when the trimmed length is exactly 6.
                // Deleting one digit and typing it again sends another request. After a failed
                // reply, the user must change the input to trigger a retry.
                String passwordNew = passwordInput.getText().toString().trim();
                if (passwordNew.length() == 6) {
                    submitPassword(passwordNew);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_modify_pay_pwd2;
    }

    /**
     * Any exception from encoding or from the presenter call is caught and printed, so the user
     * sees no message for it. The two 2 arguments are passed as-is.
     */
    private void submitPassword(String passString) {
        try {
            if (StringUtils.isEmpty(passString)&&passString.length()<6) {
                showToast("请输入6位数密码");
                return;
            }
            presenter.submitVehicle(UserSession.getUserId(), PasswordEncoder.encode(oldPassword), 2, 2, PasswordEncoder.encode(passString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showOrderResult(AppBean appBean) {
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


}
