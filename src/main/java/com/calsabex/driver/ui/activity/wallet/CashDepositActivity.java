/*
 * Lets a driver pay a deposit whose amount arrives in the intent, using wallet balance, WeChat Pay
 * or Alipay. Tapping one of the three rows checks its box and unchecks the other two, and the
 * confirm button starts whichever method is checked. Balance payment first opens a bottom password
 * popup and posts the encoded password when input is finished. Alipay and WeChat each post to
 * their own server endpoint to get signed order data and then hand it to the matching SDK. Only
 * the Alipay result comes back here, through payHandler, which shows a toast.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.calsabex.driver.widget.OnPasswordFinishListener;
import com.calsabex.core.util.PasswordEncoder;
import com.calsabex.driver.util.LogUtil2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.WXPay;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.util.PayResult;
import com.calsabex.driver.widget.PasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 缴纳保证金
 */

public class CashDepositActivity extends BaseActivity implements View.OnClickListener {

    TextView titleText;
    CheckBox balanceCheck;
    CheckBox wechatCheck;
    CheckBox alipayCheck;
    TextView depositText;
    View maskView;
    RelativeLayout payRootLayout;

    private PopupWindow popupWindow;
    private PasswordView passwordView;
    private IWXAPI wxApi;
    /**
     * Deposit amount read from the "Amount" intent extra (0.0 if absent) and sent with every
     * payment request.
     */
    private double amount;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1001:
                    // The message object is the result map from PayTask.payV2, wrapped so its
                    // status field can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    LogUtil2.log("Pay", "Pay:" + payResult.getResult());

                    // A status of "9000" is treated as success. Any other value, including null,
                    // shows the failure toast.
                    String resultStatus = payResult.getResultStatus();

                    // 支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Toast.makeText(CashDepositActivity.this,
                                "支付成功",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CashDepositActivity.this,
                                "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    };

    /**
     * 请求余额支付保证金
     */
    private void submitBalancePay(String inputPassword) {

        // Any exception while building or sending the request is only printed, so the user sees no
        // message and the popup stays open.
        try {

            // The password is never sent as typed: PasswordEncoder.encode is applied before it
            // goes into the request parameters.
            HttpClient.builder()
                    .url("pay/balanceAppPayDeposit/payDeposit")
                    .params("driverId", UserSession.getUserId())
                    .params("amount", amount)
                    .params("payPwd", PasswordEncoder.encode(inputPassword))
                    .loader(this)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            AppBean<String> bean = JSON.parseObject(response, new TypeReference<AppBean<String>>() {
                            });

                            if (bean != null) {

                                // On success the password popup is closed and the activity
                                // finishes. On failure the server message is shown and the popup
                                // stays open so the password can be typed again.
                                if (bean.isSuccess()) {
                                    showToast(bean.getMessage());
                                    requestAppPermissions();
                                    finish();
                                } else {
                                    showToast(bean.getMessage());
                                }
                            }
                        }
                    })
                    .build().post();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //调起支付宝支付
    private void startAliPay(final String payInfo) {

        // payV2 waits until the Alipay flow ends, so it runs on a new thread, and only its result
        // map is passed back to the main thread through payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CashDepositActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                // 1001 is the only case handleMessage acts on, so this value must match the switch
                // there.
                msg.what = 1001;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Closes the password popup. The dismiss listener set in initPopup then hides the mask view.
     */
    private void requestAppPermissions() {
        //隐藏popup
        popupWindow.dismiss();
    }

    private void initPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_pay_layout, null);
        // The popup is created as focusable so the password view can receive key input while it is
        // shown.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setContentView(popupView);

        // A background drawable is set so the popup can be dismissed by touching outside it or
        // pressing back. The dismiss listener covers those paths as well.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        passwordView = (PasswordView) popupView.findViewById(R.id.pwd_view);
        //pop窗口关闭监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Runs on every kind of dismissal, so the mask shown by showPopup is always hidden
            // together with the popup.
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });

        // Called by PasswordView once input is complete, which sends the balance payment right
        // away without a separate confirm tap.
        passwordView.setOnFinishInput(new OnPasswordFinishListener() {

            @Override
            public void onFinishInput() {

                String inputPassword = passwordView.getStrPassword();

                submitBalancePay(inputPassword);
            }
        });

        //取消图标
        passwordView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAppPermissions();
            }
        });
    }

    private void registerWeChat() {
        // Creates and registers the WeChat API handle used later by requestWeChatPay, so it must
        // run before a WeChat payment can be sent.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 支付宝支付请求
     */
    private void requestAliPay() {

        HttpClient.builder()
                .url("pay/aliAppPayDeposit/payDeposit")
                .params("driverId", UserSession.getUserId())
                .params("amount", amount)
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {

                        AppBean<String> bean = JSON.parseObject(response, new TypeReference<AppBean<String>>() {
                        });

                        if (bean != null) {

                            if (bean.isSuccess()) {

                                // The response content is the order string that startAliPay passes
                                // to the Alipay SDK unchanged.
                                startAliPay(bean.getContent());
                            } else {
                                showToast(bean.getMessage());
                            }
                        }
                    }
                })
                .build().post();

    }

    private void requestWeChatPay() {
        HttpClient.builder()
                .url("pay/wxAppPayDeposit/payDeposit")
                .params("driverId", UserSession.getUserId())
                .params("amount", amount)
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {

                        // The content is parsed as WXPay, whose fields are copied one by one into
                        // the SDK's PayReq.
                        AppBean<WXPay> bean = JSON.parseObject(response, new TypeReference<AppBean<WXPay>>() {
                        });

                        if (bean != null) {

                            if (bean.isSuccess()) {

                                PayReq request = new PayReq();//创建微信的请求对象
                                request.appId = bean.getContent().getAppid();//获取微信的微信APPID
                                request.nonceStr = bean.getContent().getNoncestr();
                                request.packageValue = bean.getContent().getPackageX();
                                request.partnerId = bean.getContent().getPartnerid();
                                request.prepayId = bean.getContent().getPrepayid();//预支付id
                                request.sign = bean.getContent().getSign();//签名

                                request.timeStamp = bean.getContent().getTimestamp();
                                // Opens the WeChat payment. No result is handled in this class.
                                wxApi.sendReq(request);//发送请求
                            } else {
                                showToast(bean.getMessage());
                            }
                        }
                    }
                })
                .build().post();
    }


    private void showPopup() {
        //显示遮罩
        maskView.setVisibility(View.VISIBLE);

        // The mask is made visible before the popup is shown at the bottom of the root layout.
        popupWindow.showAtLocation(payRootLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = (TextView) findViewById(R.id.title_name);
        balanceCheck = (CheckBox) findViewById(R.id.cb_balance);
        alipayCheck = (CheckBox) findViewById(R.id.cb_alipay);
        wechatCheck = (CheckBox) findViewById(R.id.cb_wechat);
        depositText = (TextView) findViewById(R.id.cash_deposit);
        maskView = findViewById(R.id.maskimg_view);
        payRootLayout = (RelativeLayout) findViewById(R.id.activity_cash_deposit);

        titleText.setText("缴纳保证金");

        //创建支付密码输入框
        initPopup();

        // WeChat Pay is checked by default, so confirm always has a method even if the user
        // selects nothing.
        wechatCheck.setChecked(true);

        //注册微信支付
        registerWeChat();

        amount = getIntent().getDoubleExtra("Amount", 0.0);

        // Shows the amount as Java prints a double, for example "50.0".
        depositText.setText(amount + "");
    }

    @Override
    public void initOther() {
        super.initOther();

        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.balance_rl).setOnClickListener(this);
        findViewById(R.id.wechat_pay_rl).setOnClickListener(this);
        findViewById(R.id.alipay_rl).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_cash_deposit;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;

            // Each row checks its own box and clears the other two, keeping at most one method
            // selected, because onClick for confirm tests them in order.
            case R.id.balance_rl:
                balanceCheck.setChecked(true);
                wechatCheck.setChecked(false);
                alipayCheck.setChecked(false);
                break;

            case R.id.wechat_pay_rl:
                wechatCheck.setChecked(true);
                balanceCheck.setChecked(false);
                alipayCheck.setChecked(false);
                break;

            case R.id.alipay_rl:
                alipayCheck.setChecked(true);
                wechatCheck.setChecked(false);
                balanceCheck.setChecked(false);
                break;

            case R.id.confirm_btn://确认支付
                if (wechatCheck.isChecked()) {//微信支付
                    requestWeChatPay();
                } else if (alipayCheck.isChecked()) {//支付宝支付
                    requestAliPay();
                } else if (balanceCheck.isChecked()) {//余额支付
                    // With balance selected, the confirm button toggles the password popup: it
                    // opens it if hidden and closes it if already showing.
                    if (!popupWindow.isShowing()) {
                        showPopup();
                    } else {
                        requestAppPermissions();
                    }
                }
                break;
        }
    }
}
