/*
 * Runs the driver sign-up screen: it checks phone, SMS code, password, city and the agreement box,
 * hands registration to the presenter and, once logged in, opens MainActivity. Getting an SMS code
 * first asks the server whether an image captcha is needed. If it is, the captcha popup's text is
 * posted for checking before the SMS request goes out, and a 60-second countdown then locks the
 * send label. The presenter's answers come back through the RegisterView callbacks, which reuse
 * the password kept by submitRegister. initData must run first, since it builds both popups and
 * sets imei, which every captcha and SMS request sends.
 */
package com.calsabex.driver.ui.activity.my;

import android.app.Activity;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.LogUtil2;
import com.calsabex.driver.util.StringUtils;

import com.google.gson.Gson;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CaptchaCheckBean;
import com.calsabex.driver.entity.Driver;
import com.calsabex.driver.entity.DriversBean;
import com.calsabex.driver.entity.DstcarTeam;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.main.CityPickerActivity;
import com.calsabex.driver.ui.activity.main.MainActivity;
import com.calsabex.driver.ui.activity.my.presenter.RegisterPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.RegisterView;
import com.calsabex.driver.util.BitmapFileUtil;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.WindowUtil;
import com.calsabex.driver.widget.ClearEditText;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class RegisterActivity extends BaseActivity<RegisterPresenterImpl> implements RegisterView, View.OnClickListener {

    RelativeLayout rootLayout;
    ClearEditText phoneField;
    EditText codeField;
    TextView sendCodeText;
    EditText passwordField;
    CheckBox licenseCheckBox;

    Button rentCarButton;
    TextView cityText;
    Button saveButton;
    ToggleButton pwdToggle;

    ImageView clearIcon;

    String city = "";
    private String password = "";
    /**
     * Started only after the server accepts an SMS request, and cancelled in onDestroy so its
     * ticks stop writing to views once the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept in step by the password focus listener, because the password text watcher gets no focus
     * information but must still hide the clear icon while the field is unfocused.
     */
    private boolean passwordFocused;
    /**
     * Counts captcha entries rejected locally for having the wrong length. On the third it resets
     * to 0 and a new captcha image is requested, so it runs 0 to 2 between refreshes.
     */
    int captchaErrorCount = 0;
    /**
     * Counts server rejections of the typed captcha. At 3 it resets to 0 and a fresh captcha is
     * fetched. A success does not reset it, so the refresh comes on every third failure in total.
     */
    int smsErrorCount = 0;
    private PopupWindow statementPopup;
    /**
     * Set in onClick just before each presenter.loadTeamDetail call and read back in
     * showUpdateResult. The value 0 comes from rent_car_btn and 1 from the statement popup's
     * confirm button.
     */
    int action;//0rent car,1:purchase
    /**
     * Filled from the team content in showTeam. It stays empty until that succeeds, and it is the
     * page opened when action is 1.
     */
    String teamUrl = "";

    /**
     * Runs after a successful registration. It stores the phone as the remembered user name, then
     * asks the presenter to log in with the password that submitRegister kept in the password
     * field.
     */
    private void saveLoginInfo(Driver driver) {
        SharedPrefUtil.putValue(context, "UserName", driver.getTel());
        presenter.loginAfterRegister(driver.getTel(), password);
    }

    /**
     * Turns a logged-in Driver into the local session: profile fields go into SharedPreferences
     * and AppPrefs, and the login flag is set. The activity then starts MainActivity and finishes
     * itself, so sign-up is not returned to from there.
     */
    private void saveDriverAndEnter(Driver driver) {
        SharedPrefUtil.putValue(context, "nextUploadPosGap", driver.getNextUploadPosGap());
        SharedPrefUtil.putValue(context, "UserName", driver.getTel());
        SharedPrefUtil.putValue(context, "Nickname", driver.getChineseName());
        SharedPrefUtil.putValue(context, "Token", driver.getToken());
        SharedPrefUtil.putValue(context, "Telephone", driver.getTel());
        SharedPrefUtil.putValue(context, "Status", driver.getStatus());
        SharedPrefUtil.putValue(context, "UserId", driver.getId());
        AppPrefs.setIdCard(driver.getIdCard());
        SharedPrefUtil.setLogin(context, true);
        AppPrefs.setBizCityStatus(driver.isBizCityStatus());
        AppPrefs.setBizCityName(driver.getBizCityName());

        SharedPrefUtil.putValue(context, "IdCardBackPicUrl", driver.getIdCardBackPicUrl());
        SharedPrefUtil.putValue(context, "IdCardFrontPicUrl", driver.getIdCardFrontPicUrl());
        SharedPrefUtil.putValue(context, "IdCardHandPicUrl", driver.getIdCardHandPicUrl());
        SharedPrefUtil.putValue(context, "DriverInfoStatus", driver.getDriverInfoStatus());
        SharedPrefUtil.putValue(context, "im_Username", driver.getImUsername());
        SharedPrefUtil.putValue(context, "im_Password", driver.getImPassword());
        // Read before the putObject below replaces it, so the old and new picture paths can be
        // compared. When no driver was cached yet, no avatar download starts here.
        Driver cacheDriver = SharedPrefUtil.getObject(context, "driver", Driver.class);
        if (cacheDriver != null) {
            if (driver.getPicUrl().equals(cacheDriver.getPicUrl()) == false) {
                // The download URL is the OSS base URL joined to the driver's relative picture
                // path, and the image is saved to the fixed avatar file path.
                BitmapFileUtil.downloadImage(ApiEndpoints.ossBaseUrl + driver.getPicUrl(), BitmapFileUtil.getAvatarPath());
            }
        }
        SharedPrefUtil.putObject(context, "driver", driver);


        // Registers the driver's phone number as this device's JPush alias.
        JPushInterface.setAlias(this, 9999, driver.getTel());
        // The IM login runs asynchronously. The navigation at the end of this method does not wait
        // for it, so MainActivity can start before the IM callback arrives.
        JMessageClient.login(driver.getImUsername(), driver.getImPassword(), new BasicCallback() {

            @Override
            public void gotResult(int i, String s) {
                LogUtil2.log("JMessageClient", "JMessageClient login  " + i + "  " + s);
                // 0 is the IM SDK's success code. Only then are the avatar file and nickname
                // pushed, and the nickname is taken from UserSession rather than from the driver
                // object.
                if (i == 0) {
                    JMessageClient.updateUserAvatar(new File(BitmapFileUtil.getAvatarPath()), new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {

                        }
                    });
                    // Changes the SDK's own profile object and sends back only the nickname field.
                    UserInfo userInfo = JMessageClient.getMyInfo();
                    userInfo.setNickname(UserSession.getNickname());
                    JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {

                        }
                    });

                }
            }
        });
        AppPrefs.setSkipPage(driver.getSkipPage());
        AppPrefs.setDriverStatus(driver.getStatus());
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        startActivity(intent);
        // Finishing removes sign-up from the back stack once the session is stored.
        finish();
    }


    /**
     * Handles the team-detail answer according to action. With action 0, a closed statement popup
     * is opened and the method returns, leaving it open; an already open popup falls through and
     * is dismissed. With any other action, the team page at teamUrl opens in WebViewActivity and
     * the popup is dismissed. A failed result changes nothing.
     */
    @Override
    public void showUpdateResult(AppBean appBean) {
        if (appBean.isSuccess()) {
            if (action == 0) {//租车
                if (!statementPopup.isShowing()) {
                    showStatementPopup();
                    return;
                }
            } else {//地上铁租车
                Bundle bundle = new Bundle();
                bundle.putString("Url", teamUrl);
                bundle.putString("Title", "地上铁租车");
                openActivity(WebViewActivity.class, bundle);
            }
            dismissStatementPopup();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before anything here calls it; initListener and
        // onClick both rely on it being non-null.
        presenter = new RegisterPresenterImpl(this);
        presenter.attachView(this);
        phoneField = (ClearEditText) findViewById(R.id.phone_et);
        codeField = (EditText) findViewById(R.id.code_et);
        sendCodeText = (TextView) findViewById(R.id.code_text);
        passwordField = (EditText) findViewById(R.id.password_et);
        licenseCheckBox = (CheckBox) findViewById(R.id.cb_license);
        TextView licenseText = findViewById(R.id.tv_license);
        pwdToggle = findViewById(R.id.togglePwd);
        clearIcon = (ImageView) findViewById(R.id.icon_clear);
        cityText = (TextView) findViewById(R.id.city_text);
        saveButton = (Button) findViewById(R.id.save_btn);
        rentCarButton = (Button) findViewById(R.id.rent_car_btn);
        rootLayout = (RelativeLayout) findViewById(R.id.mRootLayout);
        // Gives a 60-second lock on the send-code label, with one tick about every second.
        countDownTimer = new SmsCountDownTimer(60000, 1000);
        // Both popups are built once here and then reused. initCaptchaPopup also reads the device
        // id into imei, which the captcha and SMS requests send.
        createStatementPopup();
        initCaptchaPopup();
    }

    String imei;

    /**
     * Sends a GET asking for a captcha for this device and phone, and ignores the response body.
     * On success, captchaUrl is built from the same endpoint with imei and phoneNo as query
     * parameters, and Glide later loads it as the image. The phone in the URL is read from the
     * field again rather than taken from phoneNo. Example: imei "abc" and phone "123" give
     * captchaUrl + "?imei=abc&phoneNo=123".
     */
    public void fetchCaptcha(String phoneNo) {
        HttpClient.builder()
                .loader(this)
                .params("imei", imei)
                .params("phoneNo", phoneNo)
                .url(ApiEndpoints.captchaUrl)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String res) {
                        captchaUrl = ApiEndpoints.captchaUrl + "?imei=" + imei + "&phoneNo=" + phoneField.getText().toString().trim();
                        showCaptchaPopup();
                    }
                }).build().get(0);
    }

    PopupWindow captchaPopup;
    ImageView captchaImage;
    EditText captchaField;

    /**
     * Memory and disk caching are both off because captchaUrl stays the same for a given device
     * and phone. Glide caches by URL, so with caching on a refresh would show the old captcha
     * bitmap.
     */
    private void loadCaptchaImage() {
        com.bumptech.glide.Glide.with(this)
                .load(captchaUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(captchaImage);

    }

    /**
     * The null and isShowing checks let this be called at any time, whether or not the popup was
     * ever opened.
     */
    private void dismissCaptchaPopup() {
        if (captchaPopup != null && captchaPopup.isShowing())
            captchaPopup.dismiss();
    }

    private void dismissStatementPopup() {
        if (statementPopup != null && statementPopup.isShowing())
            statementPopup.dismiss();
    }

    /**
     * Builds the statement dialog once. Because it is focusable and has a background drawable, it
     * takes input and closes on an outside touch. Its dismiss listener restores full window alpha,
     * undoing the 0.5 dim applied when it is shown. The confirm button is routed to onClick, where
     * it sets action 1.
     */
    private void createStatementPopup() {
        View selectCityView = LayoutInflater.from(this).inflate(R.layout.pop_statement_layout, null);
        statementPopup = new PopupWindow(selectCityView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        statementPopup.setContentView(selectCityView);
        statementPopup.setBackgroundDrawable(new BitmapDrawable());
        statementPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        statementPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        statementPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        statementPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setWindowAlpha(1.0f, activity);
            }
        });
        selectCityView.findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    /**
     * Toggles the popup: a closed popup opens centred on rootLayout and dims the activity to half
     * alpha, and an open one is dismissed.
     */
    private void showStatementPopup() {
        if (statementPopup == null) {
            dismissStatementPopup();
            return;
        }
        if (!statementPopup.isShowing()) {
            statementPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
            WindowUtil.setWindowAlpha(0.5f, activity);
        } else {
            dismissStatementPopup();
        }
    }

    @Override
    public void initListener() {
        // Requests team info when the screen starts. showTeam, when given that answer, sets
        // teamUrl and shows or hides the rent-car button.
        presenter.loadTeam();
    }

    @Override
    public void initOther() {
        // Each of the three fields gets its own FormTextWatcher, which strips spaces and
        // recomputes the save button's look after every edit.
        phoneField.addTextChangedListener(new FormTextWatcher(phoneField));
        codeField.addTextChangedListener(new FormTextWatcher(codeField));
        passwordField.addTextChangedListener(new FormTextWatcher(passwordField));
        pwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // to show password
                    passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // to hide password
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                passwordFocused = hasFocus;
                // The focus listener and the text listener below test the same condition. The
                // clear icon is therefore visible only while the field is focused and not empty,
                // whichever of the two changes last.
                clearIcon.setVisibility(passwordFocused && passwordField.getText().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                clearIcon.setVisibility(passwordFocused && charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the text listener above, which hides the icon because
                // the length becomes 0.
                passwordField.setText("");
            }
        });

        // Save, send-code, back, rent-car, agreement, privacy and city all share onClick, which
        // dispatches on the view id.
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.code_text).setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.rent_car_btn).setOnClickListener(this);
        findViewById(R.id.tv_license).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        cityText.setOnClickListener(this);

    }

    @Override
    public Object getLayout() {
        return R.layout.activity_register2;
    }

    /**
     * POSTs the typed image captcha, together with imei and phone, to the captcha endpoint for
     * checking. Status 200 closes the popup and sends the SMS request. Any other status shows the
     * server message and counts a failure, and every third failure triggers a fresh captcha.
     */
    public void requestAppPermissions() {
        Map<String, String> dataMap = new WeakHashMap<>();
        dataMap.put("imei", imei);
        dataMap.put("phoneNo", phoneField.getText().toString());
        dataMap.put("captchaStr", captchaField.getText().toString().trim());
        HttpClient.builder()
                .loader(this)
                .json(new Gson().toJson(dataMap))
                .url(ApiEndpoints.captchaUrl)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {

                        // The fastjson TypeReference is used only to obtain the generic Type that
                        // Gson's fromJson takes.
                        DriversBean dbb = new Gson().fromJson(response, new TypeReference<DriversBean>() {
                        }.getType());
                        if (dbb.getStatus() == 200) {
                            dismissCaptchaPopup();
                            sendSmsCode();
                        } else {
                            smsErrorCount++;
                            showToast(dbb.getMessage());
                            if (smsErrorCount == 3) {
                                smsErrorCount = 0;
                                fetchCaptcha(phoneField.getText().toString().trim());
                            }
                        }
                    }
                })
                .build().post();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 166 is the request code used when opening CityPickerActivity in onClick, and other
        // results are ignored. The city is replaced only when the picker returns PICKED_CITY, so a
        // cancelled pick keeps the previous choice.
        if (resultCode == Activity.RESULT_OK && requestCode == 166) {
            if (data.hasExtra("PICKED_CITY")) {
                city = data.getStringExtra("PICKED_CITY");
                cityText.setText(city);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Receives clicks from the views registered in initOther and from the statement popup's
        // confirm button.
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.rent_car_btn:
                // Both team buttons request the same detail with 1 as the first argument. Only
                // action differs, and showUpdateResult branches on it.
                action = 0;
                presenter.loadTeamDetail(1, action);
                break;
            case R.id.save_btn:
                submitRegister();
                break;
            case R.id.code_text:
                // An invalid phone number stops here, so no captcha-state request is sent.
                if (PhoneUtils.isValidPhoneWithToast(phoneField.getText().toString().trim())) {
                    requestSmsCode();
                }
                break;
            case R.id.city_text:
                Intent intent = new Intent(this, CityPickerActivity.class);
                // Passes CITY_TYPE 1 to the picker. The answer arrives in onActivityResult under
                // request code 166.
                intent.putExtra("CITY_TYPE", 1);
                startActivityForResult(intent, 166);
                break;
            case R.id.tv_license:
                Bundle bundle = new Bundle();
                bundle.putString("Url", ApiEndpoints.driverAgreementUrl);//司机协议
                openActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_privacy_policy:
                Bundle bundlePrivacy = new Bundle();
                bundlePrivacy.putString("Title", getString(R.string.title_privacy_policy));
                bundlePrivacy.putString("Url", ApiEndpoints.privacyPolicyUrl);
                openActivity(WebViewActivity.class, bundlePrivacy);
                break;
            case R.id.confirm_btn:
                action = 1;
                presenter.loadTeamDetail(1, action);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps pending ticks from writing into sendCodeText after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();

    }

    /**
     * Checks the fields in a fixed order and stops at the first problem with a single toast:
     * phone, code present, password present, password length 6 to 16, city chosen, agreement
     * checked. For example, a 5-character or 17-character password fails the length check. Only
     * when every check passes is registration handed to the presenter.
     */
    private void submitRegister() {
        String phoneNo = phoneField.getText().toString().trim();
        if (!PhoneUtils.isValidPhoneWithToast(phoneNo)) {
            return;
        }
        String code = codeField.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            showToast("请填写验证码");
            return;
        }

        // Stored in the field before the remaining checks, so saveLoginInfo and showDriverDetail
        // later use the password from the last submit attempt.
        password = passwordField.getText().toString();
        if (StringUtils.isEmpty(password)) {
            showToast("请填写密码");
            return;
        }

        int len = password.length();
        if (len < 6 || len > 16) {
            showToast("密码为6-16个字符，字母、数字或特殊符号组成");
            return;
        }

        if (StringUtils.isEmpty(city)) {
            showToast("请选择所在城市");
            return;
        }

        if (licenseCheckBox.isChecked() == false) {
            showToast("请先阅读并同意《司机服务协议》《隐私政策》!");
            return;
        }

        presenter.registerDriver(phoneNo, code, password, city);
    }

    /**
     * Starts loading a fresh image on every call, even when the popup is already open. A refresh
     * therefore replaces the picture in place without reopening the popup or dimming twice.
     */
    private void showCaptchaPopup() {
        loadCaptchaImage();
        if (captchaPopup != null) {
            if (!captchaPopup.isShowing()) {
                captchaPopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
                WindowUtil.setWindowAlpha(0.5f, activity);
            }
        }
    }

    @Override
    public void showDriverSummary(AppBean<Driver> driverAppBean) {
        if (driverAppBean != null) {
            if (driverAppBean.isSuccess()) {
                saveLoginInfo(driverAppBean.getContent());
            }
            showToast(driverAppBean.getMessage());
        }
    }

    @Override
    public void showTeam(AppBean<DstcarTeam> appBean) {
        if (appBean.isSuccess()) {
            teamUrl = appBean.getContent().getUrl();
            rentCarButton.setVisibility(appBean.getContent().getOpen() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showDriverDetail(AppBean<Driver> driverAppBean) {
        if (driverAppBean != null) {
            if (driverAppBean.isSuccess()) {
                saveDriverAndEnter(driverAppBean.getContent());
                SharedPrefUtil.putValue(context, "PassWord", password);
            } else {
                showToast(driverAppBean.getMessage());
            }
        }

    }

    /**
     * Set by fetchCaptcha just before showCaptchaPopup and read by loadCaptchaImage, so it must be
     * assigned before the first image load.
     */
    public String captchaUrl;

    /**
     * First asks the server whether a captcha is needed. On status 200 the first entry of the
     * returned data list decides: captchaState 1 starts the captcha flow, and any other value
     * sends the SMS straight away. A non-200 status only shows the server message.
     */
    public void requestSmsCode() {
        HttpClient.builder()
                .loader(this)
                .url(ApiEndpoints.captchaStateUrl)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        DriversBean dbb = new Gson().fromJson(response, new TypeReference<DriversBean<CaptchaCheckBean>>() {
                        }.getType());
                        if (dbb.getStatus() == 200) {
                            // Expects the data list to hold at least one entry. The cast matches
                            // the CaptchaCheckBean type given to the parser.
                            CaptchaCheckBean bean = (CaptchaCheckBean) dbb.getDatum().getData().get(0);
                            if (bean.getCaptchaState() == 1) {
                                fetchCaptcha(phoneField.getText().toString().trim());
                            } else {
                                sendSmsCode();
                            }
                        } else {
                            showToast(dbb.getMessage());
                        }
                    }
                })
                .build().get();
    }

    /**
     * POSTs imei, phone and the captcha field's text to the SMS register endpoint. The captcha
     * field is read even when no captcha was asked for, so whatever text it currently holds is
     * sent. A successful answer starts the countdown, and the server message is shown either way.
     */
    public void sendSmsCode() {
        Map<String, String> dataMap = new WeakHashMap<>();
        dataMap.put("imei", imei);
        dataMap.put("phoneNo", phoneField.getText().toString().trim());
        dataMap.put("captchaStr", captchaField.getText().toString().trim());
        HttpClient.builder()
                .json(new Gson().toJson(dataMap))
                .url("driver/sms/register")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<Object> scb = new Gson().fromJson(response, new TypeReference<AppBean>() {
                        }.getType());
                        if (scb != null) {
                            if (scb.isSuccess()) {
                                countDownTimer.start();
                            }
                            showToast(scb.getMessage());
                        }
                    }
                }).build().post();
    }

    /**
     * Builds the captcha dialog once and wires its buttons, and closing the dialog restores window
     * alpha. It also reads the device id into imei, so it must run before any captcha or SMS
     * request.
     */
    public void initCaptchaPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.activity_captcha, null);
        captchaPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        captchaPopup.setContentView(popView);
        captchaPopup.setBackgroundDrawable(new BitmapDrawable());
        captchaPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        captchaPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        captchaPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        captchaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtil.setWindowAlpha(1.0f, activity);
            }
        });
        captchaImage = popView.findViewById(R.id.captcha_img);
        captchaField = popView.findViewById(R.id.captcha_et);
        popView.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCaptchaPopup();
            }
        });
        popView.findViewById(R.id.confirm_captcha_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an entry of exactly 4 characters is sent to the server for checking, and an
                // empty entry just prompts. Any other length counts as a local error: a
                // 3-character entry, for example, raises captchaErrorCount, and the third such
                // entry fetches a new image and resets the count.
                String captcha = captchaField.getText().toString().trim();
                if (!captcha.isEmpty()) {
                    if (captcha.length() == 4)
                        requestAppPermissions();
                    else {
                        captchaErrorCount++;
                        showToast("验证码错误");
                        if (captchaErrorCount == 3) {
                            captchaErrorCount = 0;
                            fetchCaptcha(phoneField.getText().toString().trim());
                        }
                    }
                } else {
                    showToast("请输入验证码");
                }
            }
        });
        // The refresh row and a tap on the image itself both fetch a new captcha, which reloads
        // the picture.
        popView.findViewById(R.id.refresh_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCaptcha(phoneField.getText().toString().trim());
            }
        });
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCaptcha(phoneField.getText().toString().trim());
            }
        });
        imei = UserSession.fetchDeviceId(this);
    }

    /**
     * Shared watcher for the phone, code and password fields. It keeps its own field so it can
     * rewrite it, but afterTextChanged reads all three fields to style the save button.
     */
    class FormTextWatcher implements TextWatcher {

        EditText editText;

        public FormTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // strip spaces from the input
            if (s.toString().contains(" ")) {
                // setText here re-enters this watcher with text that has no spaces, so the rewrite
                // stops after one pass. The cursor returns to where the edit began; for example,
                // typing a space after "138" at start 3 leaves "138" with the cursor at 3.
                String[] str = s.toString().split(" ");
                String str1 = "";
                for (int i = 0; i < str.length; i++) {
                    str1 += str[i];
                }
                editText.setText(str1);
                editText.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String phoneNo = phoneField.getText().toString().trim(),
                    code = codeField.getText().toString().trim();
            String password = passwordField.getText().toString();
            // The button looks pressed only when the phone is valid, the code has exactly 4
            // characters and the password has at least 6. This changes only the background, and a
            // click still goes through submitRegister's checks.
            if (PhoneUtils.isValidPhone(phoneNo)
                    && code.length() == 4 && password.length() >= 6) {
                saveButton.setBackgroundResource(R.mipmap.login_btn_press);
            } else {
                saveButton.setBackgroundResource(R.mipmap.login_btn_normal);
            }
        }
    }

    /**
     * Locks the send-code label while the countdown runs and unlocks it when the countdown
     * finishes.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeText.setClickable(false); // 设置不能点击
            // Integer division drops the fraction, so 45300 ms left shows "45S".
            sendCodeText.setText((millisUntilFinished / 1000) + "S");//设置倒计时时间
        }

        @Override
        public void onFinish() {
            // The label is reset and made clickable again so a new code can be requested.
            sendCodeText.setText("重新验证");
            sendCodeText.setClickable(true);
        }
    }
}
