/*
 * Sets the pay password. initData finds the views and wires both click listeners. The confirm
 * button checks that the entered password has at least six characters, encodes it and sends it
 * through setPayPassword. showCommission shows the reply's message and closes the screen only on
 * success.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.util.PasswordEncoder;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.presenter.PayPasswordSetPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.PayPasswordSetView;
import com.calsabex.driver.widget.PasswordInputView;

/**
 * 设置支付密码
 *
 */

public class ModifyPayPwdActivity extends BaseActivity<PayPasswordSetPresenterImpl> implements PayPasswordSetView, View.OnClickListener {

    TextView titleView;

    PasswordInputView passwordInput;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new PayPasswordSetPresenterImpl(this);
        presenter.attachView(this);
        titleView = findViewById(R.id.title_name);
        passwordInput = findViewById(R.id.passwordInputView);
        titleView.setText("设置支付密码");
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    /**
     * The message is shown for both outcomes, but only success closes the screen. A null reply
     * does nothing.
     */
    @Override
    public void showCommission(AppBean commissionAppBean) {
        if (commissionAppBean != null) {
            boolean isSuccess = commissionAppBean.isSuccess();
            showToast(commissionAppBean.getMessage());
            if (isSuccess) {
                finish();
            }
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img://返回
                finish();
                break;
            case R.id.confirm_btn:
                try {
                    String passString = passwordInput.getText().toString().trim();
                    // Rejects empty input and anything shorter than 6 characters. An exception
                    // from encoding or from the presenter is printed and the click ends silently.
                    if (StringUtils.isEmpty(passString)||passString.length()<6) {
                        showToast("请输入6位数密码");
                        return;
                    }
                    // A fixed literal is encoded the same way as the entered password and passed
                    // as the second argument. The two 2 arguments are passed as-is.
                    presenter.setPayPassword(UserSession.getUserId(), PasswordEncoder.encode("xxxxxx"), 2, 2, PasswordEncoder.encode(passString));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
