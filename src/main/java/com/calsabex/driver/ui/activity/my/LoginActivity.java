/*
 * Runs the driver sign-in screen. initData fills the phone and password fields, first from intent
 * extras and then from saved preferences, and builds an offline notice dialog when a re-login
 * message is passed in. initOther wires the click, text, focus and touch listeners. The login
 * button leads to attemptLogin, which checks the input and passes phone and password to
 * DriverPresenter; the reply comes back through showDriverInfo. On success, saveDriverAndNavigate
 * stores the profile, starts the push alias and chat login, and opens the next screen based on
 * status and skipPage.
 */
package com.calsabex.driver.ui.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.ui.activity.main.MainActivity;
import com.calsabex.driver.ui.activity.main.OrderPoolActivity;
import com.calsabex.driver.ui.activity.my.presenter.DriverPresenter;
import com.calsabex.driver.ui.activity.my.view.LoginView;
import com.calsabex.driver.util.BitmapFileUtil;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.ClearEditText;
import com.calsabex.driver.widget.CustomDialog;

import java.io.File;

/**
 * 登录
 *
 */

public class LoginActivity extends BaseActivity<DriverPresenter> implements LoginView, View.OnClickListener {

    /**
     * LoginActivity_ViewBinding assigns this field and the other view fields by id. They are null
     * before that binding runs and again after unbind, so no listener should touch them outside
     * that window.
     */
    ClearEditText phoneNum;
    EditText passWrod;
    ToggleButton mToggleButton;
    ImageView clearImg;
    Button mLoginBtn;
    /**
     * Comes from the "ReLoginMsg" extra. When it is non-empty, it becomes the message of
     * offlineDialog.
     */
    private String reLoginMsg;


    /**
     * Built only when reLoginMsg is non-empty. onDestroy dismisses it so its window does not
     * outlive the activity.
     */
    private CustomDialog offlineDialog = null;//下线通知

    /**
     * attemptLogin sets these just before presenter.login. showDriverInfo then saves the same
     * password that was sent, not whatever is in the field when the reply arrives.
     */
    String phone = "", password = "";

    /**
     * Kept in step with the password field's focus, because the text watcher that shows clearImg
     * cannot read focus from its own arguments.
     */
    private boolean passwordFocused; //密码输入框焦点状态


    /**
     * The presenter is created and attached before anything else so later calls have a view to
     * report to. The intent extras are applied before the preferences, so a non-blank saved value
     * wins. For example, if the extra UserName is "A" and the saved UserName is "B", the field
     * ends up showing "B".
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new DriverPresenter(this);
        presenter.attachView(this);
        String userName = getIntent().getStringExtra("UserName");
        String passWord = getIntent().getStringExtra("Password");

        if (StringUtils.isNotEmpty(userName) && StringUtils.isNotEmpty(passWord)) {
            phoneNum.setText(userName);
            passWrod.setText(passWord);
        }

        reLoginMsg = getIntent().getStringExtra("ReLoginMsg");

        String phoneNumStr = (String) SharedPrefUtil.getValue(this, "UserName", "");
        String passWordStr = (String) SharedPrefUtil.getValue(this, "PassWord", "");
        if (!TextUtils.isEmpty(phoneNumStr)) {
            // Only runs once an earlier login has saved "UserName". It clears the push alias that
            // saveDriverAndNavigate set with setAlias; the 9998 argument is passed as-is.
            JPushInterface.deleteAlias(this, 9998);
        }
        if (StringUtils.isNotBlank(phoneNumStr)) phoneNum.setText(phoneNumStr);
        if (StringUtils.isNotBlank(passWordStr)) passWrod.setText(passWordStr);

        if (StringUtils.isNotEmpty(reLoginMsg)) {
            offlineDialog = CustomDialog.builder(this).setTitle("下线通知").setMessage(reLoginMsg).setPositiveText("确定").setNegativeVisible(View.GONE).build();
        }

        UserSession.fetchDeviceId(this);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Every listener here reads or writes the bound view fields, so this must run after the view
     * binding.
     */
    @Override
    public void initOther() {
        findViewById(R.id.register_text).setOnClickListener(this);
        findViewById(R.id.forget_pwd).setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.tv_license).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);

        //输入框监听
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Removes spaces by splitting on " " and joining the pieces, so "138 0" becomes
                // "1380". setText fires this watcher again, but the new text has no spaces, so it
                // stops after one extra pass. setSelection(i) puts the caret back at the start of
                // the edit, where the space was.
                if (charSequence.toString().contains(" ")) {
                    String[] tempArr = charSequence.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int j = 0; j < tempArr.length; j++) {
                        stringBuffer.append(tempArr[j]);
                    }
                    phoneNum.setText(stringBuffer);
                    phoneNum.setSelection(i);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = phoneNum.getText().toString().trim();
                String pwd = passWrod.getText().toString().trim();
                // Only the button's background changes here. It shows the pressed image when the
                // phone passes isValidPhone and the trimmed password has at least 6 characters.
                // The click still reaches attemptLogin either way, and attemptLogin repeats the
                // checks.
                if (PhoneUtils.isValidPhone(phone) && pwd.length() >= 6) {
                    mLoginBtn.setBackgroundResource(R.mipmap.login_btn_press);
                } else {
                    mLoginBtn.setBackgroundResource(R.mipmap.login_btn_normal);
                }
            }
        });

        // Same space stripping and button-look rule as for the phone field, so editing either
        // field re-evaluates the button.
        passWrod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(" ")) {
                    String[] tempArr = charSequence.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int j = 0; j < tempArr.length; j++) {
                        stringBuffer.append(tempArr[j]);
                    }
                    passWrod.setText(stringBuffer);
                    passWrod.setSelection(i);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = phoneNum.getText().toString().trim();
                String pwd = passWrod.getText().toString().trim();
                if (PhoneUtils.isValidPhone(phone) && pwd.length() >= 6) {
                    mLoginBtn.setBackgroundResource(R.mipmap.login_btn_press);
                } else {
                    mLoginBtn.setBackgroundResource(R.mipmap.login_btn_normal);
                }
            }
        });



        // Checked shows the password as plain text; unchecked masks it again.
        mToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passWrod.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passWrod.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Focus alone decides clearImg's visibility here; the next text watcher handles changes
        // while the field stays focused.
        passWrod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordFocused = hasFocus;
                if (passwordFocused && passWrod.getText().length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }
        });
        // Shows clearImg only while the field has focus and holds text. Emptying the field,
        // including through clearImg, hides it again.
        passWrod.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (passwordFocused && s.length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires all the password watchers. That hides clearImg and
                // resets the login button to its normal image.
                passWrod.setText("");
            }
        });

        // When a touch is released, the soft keyboard is toggled unless the window's softInputMode
        // is exactly SOFT_INPUT_STATE_VISIBLE. Returning false lets the EditText still handle the
        // touch for focus and caret placement.
        phoneNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Window window = LoginActivity.this.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
                        InputMethodManager imm = (InputMethodManager) LoginActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
    }


    @Override
    public Object getLayout() {
        return R.layout.activity_login;
    }

    /**
     * A null reply is ignored, and a failed reply only shows the server message. On success, the
     * password is written after saveDriverAndNavigate has called finish(). finish() only schedules
     * the close, so this write still happens.
     */
    @Override
    public void showDriverInfo(AppBean<Driver> driver) {

        if (driver != null) {
            if (driver.isSuccess()) {
                saveDriverAndNavigate(driver.getContent());
                SharedPrefUtil.putValue(context, "PassWord", password);
            } else {
                showToast(driver.getMessage());
            }
        }
    }

    /**
     * Only a RESULT_CANCELED result with request code 1015 shows the battery-optimization toast.
     * RESULT_OK and every other code do nothing.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            case Activity.RESULT_CANCELED:
                switch (requestCode) {
                    case 1015:
                        showToast("请开启忽略电池优化~");
                        break;
                }
                break;
        }
    }

    /**
     * Stores the profile in preferences and AppPrefs, then routes to the next screen. Both
     * "UserName" and "Telephone" take getTel(), so the next visit to this screen pre-fills the
     * phone from the saved "UserName".
     */
    private void saveDriverAndNavigate(Driver driver) {
        AppPrefs.setMemberStatus(driver.getMemberStatus());
        SharedPrefUtil.putValue(context, "nextUploadPosGap", driver.getNextUploadPosGap());
        SharedPrefUtil.putValue(context, "UserName", driver.getTel());
        SharedPrefUtil.putValue(context, "Nickname", driver.getChineseName());
        SharedPrefUtil.putValue(context, "Token", driver.getToken());
        SharedPrefUtil.putValue(context, "Telephone", driver.getTel());
        SharedPrefUtil.putValue(context, "Status", driver.getStatus());
        SharedPrefUtil.putValue(context, "UserId", driver.getId());
        AppPrefs.setIdCard(driver.getIdCard());
        SharedPrefUtil.setLogin(context, true);
        SharedPrefUtil.putValue(context, "IdCardBackPicUrl", driver.getIdCardBackPicUrl());
        SharedPrefUtil.putValue(context, "IdCardFrontPicUrl", driver.getIdCardFrontPicUrl());
        SharedPrefUtil.putValue(context, "IdCardHandPicUrl", driver.getIdCardHandPicUrl());
        SharedPrefUtil.putValue(context, "DriverInfoStatus", driver.getDriverInfoStatus());
        SharedPrefUtil.putValue(context, "im_Username", driver.getImUsername());
        SharedPrefUtil.putValue(context, "im_Password", driver.getImPassword());
        AppPrefs.setBizCityStatus(driver.isBizCityStatus());
        AppPrefs.setBizCityName(driver.getBizCityName());
        //判断是否相同,不相同，则下载，覆盖图片头像
        Driver driverCache = SharedPrefUtil.getObject(context, "driver", Driver.class);
        // The avatar is downloaded only when picUrl is non-null and either nothing is cached or
        // the cached picUrl differs. For example, cached "a.png" and new "b.png" triggers a
        // download, while equal values skip it. This check must come before putObject overwrites
        // the cache.
        if (driver.getPicUrl() != null && (driverCache == null || !driver.getPicUrl().equals(driverCache.getPicUrl()))) {
            BitmapFileUtil.downloadFile(ApiEndpoints.ossBaseUrl + driver.getPicUrl(), BitmapFileUtil.getAvatarPath());
        }
        //缓存车主信息
        SharedPrefUtil.putObject(context, "driver", driver);

        Intent intent = new Intent();
        // Status 3 opens AccountClosureActivity and skips the alias, the chat login and the
        // skipPage routing. This screen is not finished in that case.
        if (driver.getStatus() == 3) {
            openActivity(AccountClosureActivity.class);
        } else {
            //设置别名.
            JPushInterface.setAlias(this, 9999, driver.getTel());
            //chat登录
            JMessageClient.login(driver.getImUsername(), driver.getImPassword(), new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    if (i == 0) {
                        JMessageClient.updateUserAvatar(new File(BitmapFileUtil.getAvatarPath()), new BasicCallback() {

                            @Override
                            public void gotResult(int i, String s) {

                            }
                        });

                        UserInfo myInfo = JMessageClient.getMyInfo();
                        myInfo.setNickname(UserSession.getNickname());
                        JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {

                            }
                        });

                    }

                }
            });
            // A skipPage of 4 goes to OrderPoolActivity; any other value goes to MainActivity.
            // finish() comes after startActivity so that Back does not return to the login screen.
            int skipPage = driver.getSkipPage();
            AppPrefs.setSkipPage(skipPage);
            AppPrefs.setDriverStatus(driver.getStatus());
            if (skipPage == 4) {
                intent.setClass(context, OrderPoolActivity.class);
            } else {
                intent.setClass(context, MainActivity.class);
            }
            startActivity(intent);
            finish();
        }

    }

    /**
     * The license link passes only "Url", while the privacy link also passes "Title". Ids not
     * listed fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        String url = "";
        switch (v.getId()) {
            case R.id.register_text:
                Intent i = new Intent(this, RegisterActivity.class);
                startActivity(i);
                break;
            case R.id.left_img:
                finish();
                break;
            case R.id.forget_pwd:
                openActivity(ResetPwdsActivity.class);
                break;
            case R.id.login_btn:
                attemptLogin();
                break;
            case R.id.tv_license:
                bundle = new Bundle();
                url = ApiEndpoints.driverAgreementUrl;
                bundle.putString("Url", url);
                openActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_privacy_policy:
                bundle = new Bundle();
                bundle.putString("Title", getString(R.string.title_privacy_policy));
                url = ApiEndpoints.privacyPolicyUrl;
                bundle.putString("Url", url);
                openActivity(WebViewActivity.class, bundle);
                break;
        }
    }


    /**
     * The checks run in order: phone format, empty password, length 6 to 16, then the agreement
     * checkbox. The first failure shows its toast and returns without calling the presenter. For
     * example, a 5-character or 17-character password gets the length toast, and a valid
     * 8-character one with cb_license unchecked gets the agreement toast.
     */
    private void attemptLogin() {
        // Store values at the time of the login attempt.
        phone = phoneNum.getText().toString().trim();
        password = passWrod.getText().toString().trim();

        if (!PhoneUtils.isValidPhoneWithToast(phone)) {
            return;
        }

        if (StringUtils.isEmpty(password)) {
            showToast("请填写密码");
            return;
        }
        int length = password.length();
        //密码长度为6~16个字符组成
        if (length < 6 || length > 16) {
            showToast("密码应为6~16个字符组成");
            return;
        }

        if (!cb_license.isChecked()) {//是否阅读
            showToast("请先阅读并同意《司机服务协议》《隐私政策》!");
            return;
        }
        presenter.login(phone, password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (offlineDialog != null) {
            offlineDialog.dismiss();
        }
    }

    /**
     * Bound by LoginActivity_ViewBinding. It must be checked before attemptLogin will call the
     * presenter.
     */
    CheckBox cb_license;
}
