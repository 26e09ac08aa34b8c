/*
 * Deletes one of the driver's withdrawal accounts after a verification code check. The account
 * arrives as a serializable intent extra and is shown read-only, as an Alipay layout when its type
 * is 1 and as a bank-card layout otherwise. The send-code button asks the presenter for a code,
 * and a successful reply starts a 60-second countdown that blocks resending. The save button sends
 * the account id and the typed code. A successful deletion returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverCashAccount;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountDeleteView;
import com.calsabex.driver.ui.activity.wallet.presenter.CashAccountDeletePresenter;

/**
 * 删除账户
 */

public class DeleteAccountActivity extends BaseActivity<CashAccountDeletePresenter> implements CashAccountDeleteView, View.OnClickListener {

    TextView titleText;
    LinearLayout unionpayLayout;
    LinearLayout alipayLayout;
    EditText accountNameEt;
    EditText alipayEt;
    EditText cardHolderEt;
    EditText bankNameEt;
    EditText bankAccountEt;
    EditText checkCodeEt;
    private Button sendCodeButton;
    //计时器
    private SendCodeTimer countDownTimer;

    /**
     * Id of the account being deleted, taken from the intent extra. It stays 0 if the extra is
     * missing.
     */
    private int accountId;

    /**
     * 删除账户
     */
    private void requestAppPermissions() {

        // Reads the verification code the user typed. The presenter gets it with the account id,
        // and no empty check is made here.
        String contactName = checkCodeEt.getText().toString();

        presenter.deleteCashAccount(accountId, contactName);
    }

    /**
     * 请求验证码
     */
    private void requestCheckCode() {
        // Sends the account id to ask for a code. onDeleteCodeSent starts the countdown when the
        // response succeeds.
        presenter.requestDeleteCode(accountId);
    }

    @Override
    public void onDeleteCodeSent(AppBean bean) {
        if (bean != null) {
            if (bean.isSuccess()) {
                // The countdown starts only on success, so a failed request leaves the button
                // clickable. The server message is shown either way.
                countDownTimer.start();
            }
            showToast(bean.getMessage());
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new CashAccountDeletePresenter(this);
        presenter.attachView(this);

        titleText = findViewById(R.id.title_name);
        unionpayLayout = findViewById(R.id.unionpay_ll);
        alipayLayout = findViewById(R.id.alipay_ll);
        accountNameEt = findViewById(R.id.account_name);
        alipayEt = findViewById(R.id.alipay_et);
        cardHolderEt = findViewById(R.id.chikarenEt);
        bankNameEt = findViewById(R.id.bankNameEt);
        bankAccountEt = findViewById(R.id.bank_account);
        checkCodeEt = findViewById(R.id.checkCode);
        sendCodeButton = findViewById(R.id.sendCheckCode_btn);


        titleText.setText("删除账户");
        // Lasts 60 seconds and ticks once per second.
        countDownTimer = new SendCodeTimer(60000, 1000);

        DriverCashAccount account = (DriverCashAccount) getIntent().getSerializableExtra(WithdrawAccountActivity.ACCOUNT_EXTRA_KEY);

        if (account != null) {

            //账户id
            accountId = account.getId();

            //支付宝
            if (account.getAccountType() == 1) {
                // Type 1 selects the Alipay fields, and every other type fills the bank-card
                // fields with holder name, bank name and account number.
                unionpayLayout.setVisibility(View.GONE);
                alipayLayout.setVisibility(View.VISIBLE);
                //账户名
                accountNameEt.setText(account.getAccountName());
                //账户号码
                alipayEt.setText(account.getAccountShowNumber());
            } else {
                unionpayLayout.setVisibility(View.VISIBLE);
                alipayLayout.setVisibility(View.GONE);
                //持卡人
                cardHolderEt.setText(account.getAccountName());

                //银行名
                bankNameEt.setText(account.getBankName());

                //银行账户
                bankAccountEt.setText(account.getAccountShowNumber());
            }
        }

    }

    @Override
    public void initOther() {
        super.initOther();
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_delete_account;
    }

    /**
     * Inner countdown that holds the send-code button disabled and shows the remaining seconds.
     * The label changes back to "重新发送" when the countdown ends.
     */
    class SendCodeTimer extends CountDownTimer {

        //构造方法
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发

            sendCodeButton.setText("重新发送");
            //设置可点击
            sendCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            sendCodeButton.setClickable(false);
            // Remaining milliseconds are shown as whole seconds, rounded down. Example: 59400 ms
            // shows as "59S".
            sendCodeButton.setText((millisUntilFinished / 1000) + "S");
        }
    }

    @Override
    public void onCashAccountDeleted(AppBean bean) {
        if (bean != null) {
            if (bean.isSuccess()) {
                // RESULT_OK tells the launching activity that the account was removed. Only the
                // success path sets a result before finishing.
                setResult(Activity.RESULT_OK);
                finish();
            }
            showToast(bean.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.save_btn://删除

                requestAppPermissions();
                break;

            case R.id.sendCheckCode_btn://发送验证码
                requestCheckCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
