/*
 * Drives a forgot-password screen where the user types a phone number, an SMS code and a new
 * password twice, and the save button submits them through the presenter. Tapping the code label
 * first asks the server whether a picture captcha is needed. If it is, requestCaptcha fetches one
 * and shows it in a popup, the popup's confirm button posts the typed text through
 * requestAppPermissions, and only a status of 200 leads on to updatePassword. If it is not, the
 * code goes straight to updatePassword, which posts the phone, device id and captcha text and, on
 * success, starts a 60-second countdown that keeps the code label locked. The popup widgets,
 * captchaEdit and imei are all created in initCaptchaPopup during initData, and every request
 * method relies on that having run.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calsabex.driver.util.ActivityStack;
import com.calsabex.driver.util.StringUtils;

import com.google.gson.Gson;

import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CaptchaCheckBean;
import com.calsabex.driver.entity.DriversBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.presenter.LoginPasswordResetPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.LoginPasswordResetView;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.util.ToastUtils;
import com.calsabex.driver.widget.ClearEditText;

import java.util.Map;
import java.util.WeakHashMap;

public class ResetPwdsActivity extends BaseActivity<LoginPasswordResetPresenterImpl> implements LoginPasswordResetView, View.OnClickListener {
    LinearLayout rootLayout;
    TextView titleText;
    ClearEditText phoneEdit;
    EditText codeEdit;
    EditText passwordEdit;
    TextView codeText;
    ToggleButton passwordToggle;

    EditText confirmEdit;
    ToggleButton confirmToggle;
    Button saveButton;

    /**
     * Created in initData with a 60 s span and 1 s ticks; it is started only when updatePassword
     * succeeds and is cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Set from the phone field on each code or save tap; showRealNameResult writes it back as the
     * remembered user name after the preferences are wiped.
     */
    private String phone;

    /**
     * Counts captchas rejected locally in the popup for not having exactly 4 characters; on the
     * third it goes back to 0 and a new captcha is requested.
     */
    private int captchaErrorCount;
    /**
     * Built in requestCaptcha as the captcha endpoint plus imei and phoneNo query parameters, then
     * loaded as an image by loadCaptchaImage.
     */
    public String captchaUrl;
    EditText captchaEdit;
    ImageView captchaImage;
    /**
     * Read from UserSession at the end of initCaptchaPopup and sent with every captcha and
     * password request.
     */
    String imei;
    PopupWindow captchaPopup;
    /**
     * Counts captchas the server rejects in requestAppPermissions; like captchaErrorCount, it
     * wraps to 0 and triggers a fresh captcha on the third failure.
     */
    int pwdErrorCount = 0;

    private void loadCaptchaImage() {// 加载图片 重新请求验证码
        // Memory and disk caching are both off because the URL is the same between refreshes, and
        // a cached copy would show an earlier image instead of the one just requested.
        Glide.with(this).load(captchaUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(captchaImage);
    }
    private void dismissCaptchaPopup() {
        if (captchaPopup != null && captchaPopup.isShowing()) captchaPopup.dismiss();
    }

    private void showCaptchaPopup() {
        // The image reloads on every call, even when the popup is already open, so a refresh from
        // inside the popup updates the picture in place.
        loadCaptchaImage();
        if (captchaPopup != null && !captchaPopup.isShowing()) {
            captchaPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
            // Dims the activity to half opacity while the popup is up; the dismiss listener set in
            // initCaptchaPopup restores full opacity.
            WindowUtil.setWindowAlpha(0.5f, activity);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new LoginPasswordResetPresenterImpl(this);
        // attachView lets the presenter report back to this activity, which implements
        // LoginPasswordResetView.
        presenter.attachView(this);

        rootLayout = findViewById(R.id.mRootLayout);
        titleText = findViewById(R.id.title_name);
        ImageView backImage = findViewById(R.id.left_img);

        phoneEdit = findViewById(R.id.phone_et);
        codeEdit = findViewById(R.id.code_et);
        passwordEdit = findViewById(R.id.password_et);
        codeText = findViewById(R.id.code_text);

        passwordToggle = findViewById(R.id.togglePwd);
        confirmEdit = findViewById(R.id.confirm_et);
        confirmToggle = findViewById(R.id.confirm_toggle);
        saveButton = findViewById(R.id.save_btn);

        titleText.setText("忘记密码");
        // 60000 ms in total with 1000 ms ticks, so the label counts down in whole seconds for one
        // minute.
        countDownTimer = new ResetPwdsActivity.CodeCountDownTimer(60000, 1000);
        // Builds the popup now, so captchaEdit, captchaImage and imei exist before any request
        // method reads them.
        initCaptchaPopup();

    }

    @Override
    public void showRealNameResult(AppBean resultBean) {
        // On success the order matters: every activity is finished and all preferences are cleared
        // before the phone is written back under "UserName", so that value is the only one kept. A
        // failure just shows the server message.
        if (resultBean.isSuccess()) {
            Intent mainIntent = new Intent(this, LoginActivity.class);
            ToastUtils.showSuccessToast(this, "修改成功");
            ActivityStack.getInstance().finishAllActivities();
            SharedPrefUtil.clearAll(context);
            SharedPrefUtil.putString(this, "UserName", phone);
            startActivity(mainIntent);
            finish();
        } else {
            showToast(resultBean.getMessage());
        }
    }

    /**
     * Keeps the code label untappable while time remains and gives it back its click and new text
     * when the time runs out.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);

        }

        @Override

        public void onFinish() {

            codeText.setText("重新验证");

            codeText.setClickable(true);

        }

        @Override

        public void onTick(long millisUntilFinished) {

            codeText.setClickable(false);

            // Integer division drops the milliseconds, so 42750 ms left shows as "42S".
            codeText.setText(millisUntilFinished / 1000 + "S");

        }

    }

    @Override
    public void initOther() {
        // All four fields get the same watcher type; each one strips spaces from its own field and
        // then re-judges the save button's look from all four.
        phoneEdit.addTextChangedListener(new InputTextWatcher(phoneEdit));
        codeEdit.addTextChangedListener(new InputTextWatcher(codeEdit));
        passwordEdit.addTextChangedListener(new InputTextWatcher(passwordEdit));
        confirmEdit.addTextChangedListener(new InputTextWatcher(confirmEdit));
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.code_text).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);

        //切换输入显示类型
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                passwordEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });

        confirmToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean ischecked) {
                confirmEdit.setTransformationMethod(ischecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });

    }


    @Override
    public Object getLayout() {
        return R.layout.activity_reset_pwds;
    }

    /**
     * 校验图形验证码，通过后发送短信验证码
     */
    public void requestAppPermissions() {
        // Sends the device id, the phone field text and the trimmed captcha as a JSON body to the
        // captcha endpoint for checking.
        Map map = new WeakHashMap();
        map.put("imei", imei);
        map.put("phoneNo", phoneEdit.getText().toString());
        map.put("captchaStr", captchaEdit.getText().toString().trim());
        String params = new Gson().toJson(map);
        HttpClient.builder()
                .loader(this)
                .json(params)
                .url(ApiEndpoints.captchaUrl)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Gson does the parsing; the fastjson TypeReference only supplies the
                        // Type.
                        DriversBean data = new Gson().fromJson(response, new TypeReference<DriversBean>() {
                        }.getType());
                        // Status 200 means the captcha was accepted, so the popup closes and the
                        // password request goes out. Any other status shows the server message and
                        // counts toward the three-strike refresh.
                        if (data.getStatus() == 200) {
                            dismissCaptchaPopup();
                            updatePassword();
                        } else {
                            pwdErrorCount++;
                            showToast(data.getMessage());
                            // For example, after three rejections in a row the counter is back at
                            // 0 and a fresh captcha is fetched for the current phone.
                            if (pwdErrorCount == 3) {
                                pwdErrorCount = 0;
                                requestCaptcha(phoneEdit.getText().toString().trim());
                            }
                        }
                    }
                })
                .build()
                .post();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.code_text:
                // Only emptiness is checked here; the phone format only affects the save button's
                // background.
                phone = phoneEdit.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showWarnToast(this, "电话号码不能为空!");
                    return;
                }
                // The server decides on each tap whether a captcha is needed; the answer is not
                // kept between taps.
                checkCaptchaRequired();
                break;
            case R.id.save_btn:
                phone = phoneEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                String confirmPassword = confirmEdit.getText().toString().trim();
                // Only the two password fields are compared here; phone, code and password length
                // are not checked before the presenter call.
                if (!password.equals(confirmPassword)) {
                    showToast("输入两次密码不一致！");
                    return;
                }
                presenter.submitFeedback(phone, code, password);
                break;
        }

    }

    class InputTextWatcher implements TextWatcher {
        EditText editText;

        public InputTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Rebuilding the text without spaces fires this watcher again, but the second pass
            // finds no space, so it stops after one round.
            if (s.toString().contains(" ")) {
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                editText.setText(str1);
                // Puts the cursor back where the edit began; the text held no spaces before this
                // edit, so that position still fits in the shortened text.
                editText.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = phoneEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            String confirmPassword = confirmEdit.getText().toString().trim();
            // For example, a valid phone, passwords of 6 and 8 characters and code "1234" give the
            // pressed background, while a 3-digit code keeps it normal. Only the background
            // changes; onClick does not read this state.
            if (PhoneUtils.isMobileNumber(phone) && password.length() >= 6 && confirmPassword.length() >= 6 && code.length() == 4) {
                saveButton.setBackgroundResource(R.mipmap.login_btn_press);
            } else {
                saveButton.setBackgroundResource(R.mipmap.login_btn_normal);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops ticks that would otherwise keep writing to codeText after the
            // activity is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
    public void checkCaptchaRequired() {
        HttpClient.builder()
                .loader(this)
                .url(ApiEndpoints.captchaStateUrl)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        DriversBean<CaptchaCheckBean> data = new Gson().fromJson(response, new TypeReference<DriversBean<CaptchaCheckBean>>() {
                        }.getType());
                        if (data.getStatus() == 200) {
                            // Reads the first entry of the returned data list. A captchaState of 1
                            // sends the user to the captcha popup; any other value goes straight
                            // to updatePassword with the current captcha field text, which is
                            // empty if nothing was typed yet.
                            if (((CaptchaCheckBean) data.getDatum().getData().get(0)).getCaptchaState() == 1) {
                                requestCaptcha(phoneEdit.getText().toString().trim());
                            } else {
                                updatePassword();
                            }
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                })
                .build()
                .get();
    }
    public void updatePassword() {
        // Posts imei, the trimmed phone and the captcha text as JSON. On a non-null reply the
        // server message is always shown.
        Map map = new WeakHashMap();
        map.put("imei", imei);
        map.put("phoneNo", phoneEdit.getText().toString().trim());
        map.put("captchaStr", captchaEdit.getText().toString().trim());
        String params = new Gson().toJson(map);
        HttpClient.builder()
                .json(params)
                .url("driver/sms/updatePwd")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean resultBean = new Gson().fromJson(response, new TypeReference<AppBean>() {
                        }.getType());
                        if (resultBean != null) {
                            if (resultBean.isSuccess()) {
                                // Starting the timer here ties the 60 s lockout to the server
                                // accepting this request; a failed reply leaves the label
                                // tappable.
                                countDownTimer.start();
                            }
                            showToast(resultBean.getMessage());
                        }
                    }
                })
                .build()
                .post();
    }
    /**
     * GETs the captcha endpoint with imei and phone as parameters. The response body is not read;
     * success only signals that the image URL can be built and shown.
     */
    public void requestCaptcha(String phone) {
        HttpClient.builder()
                .loader(this)
                .params("imei", imei)
                .params("phoneNo", phone)
                .url(ApiEndpoints.captchaUrl)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Reads the phone field again instead of the parameter, so the image query
                        // uses what the field holds when the response arrives.
                        captchaUrl = ApiEndpoints.captchaUrl + "?imei=" + imei + "&phoneNo=" + phoneEdit.getText().toString().trim();
                        showCaptchaPopup();
                    }
                })
                .build()
                .get(0);
    }
    /**
     * 初始化图灵验证码对话框
     */
    public void initCaptchaPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_captcha, null);
        // The true flag makes the popup focusable, so captchaEdit can take keyboard input.
        captchaPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置contentView
        captchaPopup.setContentView(view);
        captchaPopup.setBackgroundDrawable(new BitmapDrawable());
        // Resize mode together with INPUT_METHOD_NEEDED lets the keyboard open for the popup and
        // shrink its layout so it does not cover the input.
        captchaPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        captchaPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        captchaPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        captchaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the opacity that showCaptchaPopup lowered, however the popup is closed.
                WindowUtil.setWindowAlpha(1f, activity);
            }
        });
        captchaImage = view.findViewById(R.id.captcha_img);
        captchaEdit = view.findViewById(R.id.captcha_et);
        view.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCaptchaPopup();
            }
        });// 关闭弹出框
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCaptcha(phoneEdit.getText().toString().trim());
            }
        });// 加载图片 重新请求验证码
        view.findViewById(R.id.confirm_captcha_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String captcha = captchaEdit.getText().toString().trim();
                if (captcha.isEmpty()) {
                    showToast("请输入验证码");
                } else {
                    // Only the length is checked locally: 4 characters go to the server, and
                    // anything else counts as a local failure.
                    if (captcha.length() == 4) {
                        requestAppPermissions();
                    } else {
                        captchaErrorCount++;
                        showToast("验证码错误");
                        if (captchaErrorCount == 3) {
                            captchaErrorCount = 0;
                            requestCaptcha(phoneEdit.getText().toString().trim());
                        }
                    }
                }
            }
        });// 输入正确的验证码 继续请求对应接口
        view.findViewById(R.id.refresh_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCaptcha(phoneEdit.getText().toString().trim());
            }
        });// 刷新验证码
        // Read last, but no request can run before the user taps something, so it is set in time.
        imei = UserSession.getImei(this);
    }

}
