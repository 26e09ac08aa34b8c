/*
 * First step of changing the payment password: the six-digit entry box is watched as the user
 * types, and once it holds six characters the trimmed value is encoded with PasswordEncoder and
 * sent to the presenter for checking. The presenter answers through showFlag. On a code of "1"
 * with true content, showFlag opens ModifyPayPwd2Activity with the plain entry as "OldPassWord";
 * otherwise it shows an error toast. Either way the box is cleared, so the next attempt starts
 * empty. A static field holds the live screen and is reset on destroy only while it still points
 * to this one.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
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
import com.calsabex.driver.ui.activity.my.presenter.PayPasswordCheckPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.PayPasswordCheckView;
import com.calsabex.driver.widget.PasswordInputView;

public class ModifyPayPwdsActivity extends BaseActivity<PayPasswordCheckPresenterImpl> implements PayPasswordCheckView, View.OnClickListener {

    TextView titleView;
    PasswordInputView passwordInput;
    /**
     * Plain, trimmed text of the box, rewritten on every change; showFlag passes it unencoded to
     * the next screen.
     */
    private String oldPayPassword = "";
    /**
     * Static handle to the live screen, set in initData and cleared in onDestroy.
     */
    public static ModifyPayPwdsActivity instance;

    private void submitPayPassword(String payPWD) {
        try {
            if (StringUtils.isEmpty(payPWD)) {
                if (payPWD.length() < 6) {
                    showToast("请输入6位数密码");
                    return;
                }
            }
            // Only the encoded value is sent, and the literal 2 is passed to the presenter as
            // given. An exception from encoding or from the call is printed and swallowed, so the
            // user sees no toast.
            presenter.checkPayPassword(UserSession.getUserId(), 2, PasswordEncoder.encode(payPWD));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFlag(AppBean<Boolean> result) {
        if (result != null && result.getCode().equals("1")) {
            boolean success = result.getContent();
            if (success) {
                Intent intent = new Intent(this, ModifyPayPwd2Activity.class);
                intent.putExtra("OldPassWord", oldPayPassword);
                startActivity(intent);
            } else {
                showToast("支付密码错误");
            }
        } else {
            showToast("支付密码错误");
        }
        // Clearing the box fires the text watcher, which sets oldPayPassword to an empty string.
        // This runs after the extra was put, so the next screen still receives the entered value.
        passwordInput.setText("");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new PayPasswordCheckPresenterImpl(this);
        presenter.attachView(this);
        instance = this;
        titleView = (TextView) findViewById(R.id.title_name);
        passwordInput = (PasswordInputView) findViewById(R.id.passwordInputView);
        titleView.setText("修改支付密码");
    }

    @Override
    public void initOther() {
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                oldPayPassword = passwordInput.getText().toString().trim();
                // Check the password as soon as all six digits are entered
                if (oldPayPassword.length() == 6) {
                    submitPayPassword(oldPayPassword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.forget_pwd).setOnClickListener(this);


    }

    @Override
    public Object getLayout() {
        return R.layout.activity_modify_pay_pwds;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                this.finish();
                break;
            case R.id.forget_pwd:
                this.startActivity(new Intent(this, ModifyPayPwd3Activity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static field; only this screen's own
        // reference is dropped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
