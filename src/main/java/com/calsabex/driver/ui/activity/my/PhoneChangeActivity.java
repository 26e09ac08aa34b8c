/*
 * Changes the driver's phone number in two server steps. A tap on the code text validates the new
 * number and asks the server whether it is already registered. Only for an unregistered number
 * does the presenter send an SMS code, after which a 60-second countdown locks the button. The
 * confirm button validates both fields and submits the change through the presenter;
 * showWithdrawResult then closes this screen and PhoneActivity and opens LoginActivity. A hint for
 * the current number, taken from the "Tel" extra, is loaded from the server on start.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import com.google.gson.Gson;

import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriversBean;
import com.calsabex.driver.entity.PhoneCheckBean;
import com.calsabex.driver.entity.Remark;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.my.presenter.PhoneChangePresenter;
import com.calsabex.driver.ui.activity.my.view.PhoneChangeView;
import com.calsabex.driver.util.EditTextWatcher;
import com.calsabex.driver.util.PhoneUtils;
import com.calsabex.driver.util.ToastUtils;

/**
 * 更改手机号
 */
public class PhoneChangeActivity extends BaseActivity<PhoneChangePresenter> implements PhoneChangeView, View.OnClickListener{
    TextView titleText;
    ImageView leftImage;
    EditText newPhoneEdit;
    EditText codeEdit;
    TextView codeText;
    TextView telText;
    TextView remarkText;
    /**
     * Created once in initData and started only after a successful SMS send; it is cancelled in
     * onDestroy.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    public Object getLayout() {return R.layout.activity_phone_change; }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        presenter = new PhoneChangePresenter(this);
        presenter.attachView(this);

        titleText = findViewById(R.id.title_name);
        leftImage = findViewById(R.id.left_img);
        newPhoneEdit = findViewById(R.id.newPhoneEt);
        codeEdit = findViewById(R.id.codeEt);
        codeText = findViewById(R.id.code_text);
        telText = findViewById(R.id.telphone_text);
        remarkText = findViewById(R.id.tel_remark_tv);
        titleText.setText("更换手机号");
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageResource(R.mipmap.arrow_left_white);
        // 60 000 ms in total with a tick every 1 000 ms, giving a 60-second lock on the code
        // button.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        Intent intent = getIntent();
        String tel = intent.getStringExtra("Tel");
        telText.setText(tel);
        loadRemark(tel);
    }

    //加载提示信息
    private void loadRemark(String tel) {
        // GET request with the current number and a fixed platform value of 2. Only a success
        // callback is registered, and the hint view changes only when a remark arrives.
        HttpClient.builder().url(ApiEndpoints.changeTelRemarkUrl)
                .params("curTel", tel)
                .params("platform", 2)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Gson accepts the Type produced by the fastjson TypeReference, so the
                        // generic DriversBean<Remark> is parsed with its element type.
                        DriversBean<Remark> obj = new Gson().fromJson(result, new TypeReference<DriversBean<Remark>>() {}.getType());

                        // Only the first entry of the data list is read, and only when the list
                        // is not empty.
                        if (obj.getStatus() == 200 && !obj.getDatum().getData().isEmpty()) {
                            Remark data = obj.getDatum().getData().get(0);
                            // A null or empty remark leaves the hint view as the layout set it.
                            if (data.getRemark() != null && !data.getRemark().equals("")) {
                                remarkText.setVisibility(View.VISIBLE);
                                remarkText.setText(data.getRemark());
                            }
                        }
                    }
                }).build().get();
    }

    /**
     * A null result is ignored. On success, PhoneActivity, which started this screen for code 101,
     * gets RESULT_OK and is finished through its static instance. LoginActivity is then started
     * and this screen finishes too.
     */
    @Override
    public void showWithdrawResult(AppBean obj) {
        if (obj != null) {
            if (obj.isSuccess()) {
                ToastUtils.showShort(this, "修改成功");
                Intent intent = new Intent(PhoneChangeActivity.this, LoginActivity.class);
                setResult(RESULT_OK);
                if(PhoneActivity.instance !=null){
                    PhoneActivity.instance.setResult(RESULT_OK);
                    PhoneActivity.instance.finish();
                }

                startActivity(intent);
                finish();
            } else {
                showToast(obj.getMessage());
            }
        }
    }

    @Override
    public void initOther() {
        newPhoneEdit.addTextChangedListener(new EditTextWatcher(newPhoneEdit));
        codeEdit.addTextChangedListener(new EditTextWatcher(codeEdit));

        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        findViewById(R.id.code_text).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Same phone checks as the confirm path but without the code field; only a number that
            // passes both checks reaches the server.
            case R.id.code_text:
                String phone = newPhoneEdit.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort(this, "电话号码不能为空!");
                } else if (!PhoneUtils.isMobileNumber(phone)) {
                    ToastUtils.showShort(this, "请填写正确的手机号码");
                } else {
                    sendVerifyCode(phone);
                }
                break;
            case R.id.confirm_btn:
                requestAppPermissions();
                break;
            case R.id.left_img:
                finish();
                break;

        }
    }

    //确认更新
    private void requestAppPermissions() {
        // Validates the inputs in order (empty number, number format, empty code) and shows a
        // toast for the first check that fails; it submits only when all three pass.
        String phone = newPhoneEdit.getText().toString().trim();
        String verifyCode = codeEdit.getText().toString().trim();

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, "电话号码不能为空!");
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showShort(this, "请填写正确的手机号码");
        } else if (StringUtils.isEmpty(verifyCode)) {
            ToastUtils.showShort(this, "验证码不能为空!");
        } else {
            //确认提交修改
            presenter.changePhone(UserSession.getUserId(), UserSession.getTelephone(), phone, verifyCode);
        }
    }

    //检查新号码，未注册时请求发送验证码
    private void sendVerifyCode(String tel) {

        // Asks the server whether the new number already exists; isExit false means the number is
        // free, and the presenter is then asked to send the SMS code for it with the user id.
        HttpClient.builder().url(ApiEndpoints.changeTelCheckUrl)
                .params("tel",tel)
                .success(new SuccessCallback() {
                          @Override
                          public void onSuccess(String result) {
                              DriversBean<PhoneCheckBean> obj = new Gson().fromJson(result, new TypeReference<DriversBean<PhoneCheckBean>>() {}.getType());

                              if (obj.getStatus() == 200 && !obj.getDatum().getData().isEmpty()) {
                                  // As in loadRemark, only a non-empty data list is read.
                                  PhoneCheckBean data = obj.getDatum().getData().get(0);
                                  if (!data.isExit()) {//不存在
                                      ((PhoneChangePresenter)presenter).sendPhoneChangeCode(tel,UserSession.getUserId());
                                  }else {
                                      // A registered number is rejected with the server's own
                                      // message.
                                      showToast(data.getMsg());
                                  }
                              }else {
                                  // A non-200 status and an empty data list both end here with the
                                  // top-level message.
                                  showToast(obj.getMessage());
                              }
                          }
                      }).build().get();



    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no further tick writes to codeText after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showBindResult(AppBean obj) {
        if (obj != null) {
            if (obj.isSuccess()) {
                ToastUtils.showShort(this, "短信发送成功");
                // The countdown starts only after the server confirms the send, so the code text
                // is not locked while the send request is pending.
                countDownTimer.start();
            } else {
                showToast(obj.getMessage());
            }
        }
    }

    /**
     * Drives the code button: on each tick it is disabled and shows the remaining seconds, and
     * when time runs out it is re-enabled with a retry label.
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
            // Integer division truncates, so 59 999 ms remaining shows as "59S".
            codeText.setText(millisUntilFinished / 1000 + "S");
        }
    }




}
