/*
 * Lets the driver choose where an already paid deposit is refunded, to the wallet balance or to an
 * Alipay account, and sends that request. initData reads the deposit amount the caller passed in,
 * and initOther routes the row and button taps to onClick. Tapping a row checks its box and
 * unchecks the other, and the confirm button posts to the endpoint matching the checked box. Both
 * requests send the same amount and handle the reply the same way.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.util.SharedPrefUtil;

/**
 * 申请退款-选择账号
 */
public class RefundAccountActivity extends BaseActivity implements View.OnClickListener {

    TextView titleText;

    CheckBox balanceCheckBox;
    CheckBox alipayCheckBox;
    /**
     * Stays 0 when the caller passes no "PayedDeposit" extra. This is the amount sent with
     * either refund.
     */
    private double payedDeposit;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText=(TextView)findViewById(R.id.title_name);
        balanceCheckBox=(CheckBox)findViewById(R.id.cb_balance);
        alipayCheckBox=(CheckBox)findViewById(R.id.cb_alipay);
        titleText.setText("选择退款账号");
        // WalletActivity puts the driver's paid deposit under this key before it starts this
        // screen.
        payedDeposit = getIntent().getDoubleExtra("PayedDeposit", 0);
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
        return R.layout.activity_refund_account;
    }

    /**
     * 申请退回支付宝
     */
    private void  submitAlipayRefund() {
        // The Alipay account id is the one WithdrawAccountActivity saves under "alipayId" when it
        // binds an Alipay row; if none was ever saved, 0 is sent as the account id.
        int accountId = (int) SharedPrefUtil.getValue(context, "alipayId", 0);

        HttpClient.builder().url("pay/aliAppTransferRefundDeposit/refundReuest")
                .params("accountId", accountId)
                .params("amount", payedDeposit)
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // If the parsed reply is null, nothing is shown and the screen stays open.
                        // A failed status shows the server's message and also keeps the screen
                        // open, so the driver can retry or pick the other account.
                        AppBean<String> statusMessage = JSON.parseObject(response,new TypeReference<AppBean<String>>() {});
                        if(statusMessage!=null){
                            if(statusMessage.isSuccess()){
                                showToast("申请成功");
                                // A successful refund, Alipay or balance, closes this screen.
                                finish();
                            }else{
                                showToast(statusMessage.getMessage());
                            }
                        }
                    }
                }).build().post();
    }

    /**
     * 申请退回余额
     */
    private void  submitBalanceRefund() {
        // The balance refund names the driver by the session user id instead of by a saved account
        // id.
        HttpClient.builder().url("pay/balanceAppRefundDeposit/refund")
                .params("driverId", UserSession.getUserId())
                .params("amount", payedDeposit)
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBean<String> statusMessage = JSON.parseObject(response,new TypeReference<AppBean<String>>() {});
                        if(statusMessage!=null){
                            if(statusMessage.isSuccess()){
                                showToast("申请成功");
                                finish();
                            }else{
                                showToast(statusMessage.getMessage());
                            }
                        }
                    }
                }).build().post();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.balance_rl:
                balanceCheckBox.setChecked(true);
                alipayCheckBox.setChecked(false);
                break;
            case R.id.wechat_pay_rl:
                break;
            case R.id.alipay_rl:
                alipayCheckBox.setChecked(true);
                balanceCheckBox.setChecked(false);

                break;
            case R.id.confirm_btn:
                // Alipay is tested first, so if both boxes were somehow checked the Alipay refund
                // is sent. With neither box checked, confirm sends nothing.
                if(alipayCheckBox.isChecked()){
                    submitAlipayRefund();
                }else if(balanceCheckBox.isChecked()){
                    submitBalanceRefund();
                }

                break;
            case R.id.left_img:
                finish();
                break;
            default:
        }
    }
}
