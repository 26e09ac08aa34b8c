/*
 * Screen for changing the login password, with old, new and confirmation fields, each paired with
 * a toggle that switches it between masked and plain display. Pressing the confirm button trims
 * the three entries and rejects an empty one or a mismatch between new and confirmation. It then
 * encodes old and new with PasswordEncoder and hands them to the presenter. The presenter reports
 * back through showHeatResult, which shows the server message and, on success, closes the
 * activities held in ActivityStack and opens LoginActivity.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.ActivityStack;
import com.calsabex.core.util.PasswordEncoder;
import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.ui.activity.my.presenter.LoginPasswordChangePresenterImpl;
import com.calsabex.driver.ui.activity.my.view.LoginPasswordChangeView;
import com.calsabex.driver.util.EditTextWatcher;

public class ModifyPwdActivity extends BaseActivity<LoginPasswordChangePresenterImpl> implements LoginPasswordChangeView, View.OnClickListener {

    TextView titleView;
    EditText oldPwdInput, newPwdInput, confirmPwdInput;
    ToggleButton toggleOldPwd, toggleNewPwd, toggleConfirmPwd;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new LoginPasswordChangePresenterImpl(this);
        presenter.attachView(this);

        titleView = (TextView) findViewById(R.id.title_name);
        oldPwdInput = (EditText) findViewById(R.id.old_pwd);
        newPwdInput = (EditText) findViewById(R.id.new_pwd);
        confirmPwdInput = (EditText) findViewById(R.id.confirm_pwd);

        toggleOldPwd = (ToggleButton) findViewById(R.id.togglePwd1);
        toggleNewPwd = (ToggleButton) findViewById(R.id.togglePwd2);
        toggleConfirmPwd = (ToggleButton) findViewById(R.id.togglePwd3);

        titleView.setText("设置新的登录密码");
    }

    @Override
    public void showHeatResult(AppBean result) {
        if (result != null) {
            boolean success = result.isSuccess();
            // The message is shown for both outcomes; a null result shows nothing at all.
            showToast(result.getMessage());
            if (success) {
                // finishAll runs before LoginActivity is started, so the login screen is opened
                // only after the stack has been cleared; this screen is then finished as well.
                ActivityStack.getInstance().finishAll();
                startActivity(new Intent(ModifyPwdActivity.this, LoginActivity.class));
                ModifyPwdActivity.this.finish();
            }
        }
    }

    @Override
    public void initOther() {
        oldPwdInput.addTextChangedListener(new EditTextWatcher(oldPwdInput));
        newPwdInput.addTextChangedListener(new EditTextWatcher(newPwdInput));
        confirmPwdInput.addTextChangedListener(new EditTextWatcher(confirmPwdInput));

        // Checked shows the text plainly through HideReturnsTransformationMethod, unchecked masks
        // it again; the other two toggles follow the same rule for their own field.
        toggleOldPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    oldPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    oldPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        toggleNewPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        toggleConfirmPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    confirmPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);

    }

    @Override
    public Object getLayout() {
        return R.layout.activity_modify_pwd;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                this.finish();
                break;
            case R.id.confirm_btn:
                // Checks run in order and stop at the first failure, so only one toast appears.
                // For example, an empty old password plus a mismatch reports only the empty-field
                // message.
                try {
                    // Trimming turns an entry of only spaces into an empty string, so it fails the
                    // emptiness checks below.
                    String oldPwd = oldPwdInput.getText().toString().trim();
                    String newPwd = newPwdInput.getText().toString().trim();
                    String confirmPwd = confirmPwdInput.getText().toString().trim();
                    if (StringUtils.isEmpty(oldPwd)) {
                        showToast("原密码不能为空");
                        return;
                    }
                    if (StringUtils.isEmpty(newPwd)) {
                        showToast("新密码不能为空");
                        return;
                    }
                    if (StringUtils.isEmpty(confirmPwd)) {
                        showToast("确认密码不能为空");
                        return;
                    }
                    // The trimmed texts are compared, so "abc " and "abc" count as equal.
                    if (!newPwd.equals(confirmPwd)) {
                        showToast("新密码和确认密码不一致");
                        return;
                    }
                    // Both passwords are encoded before sending, and the literals 1 and 2 are
                    // passed as given. The old password is not compared with the new one here.
                    presenter.changeLoginPassword(UserSession.getUserId(), PasswordEncoder.encode(oldPwd), 1, 2, PasswordEncoder.encode(newPwd));
                } catch (Exception e) {
                    // A failure in encoding or in the request call is only printed, leaving the
                    // screen without feedback.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
