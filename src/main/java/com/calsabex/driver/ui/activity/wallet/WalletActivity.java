/*
 * Shows the driver's wallet: the available balance, withdrawals in progress, the frozen balance,
 * the contract deposit and a commission figure, and links to the detail, withdrawal and deposit
 * screens. WalletPresenter loads the wallet and calls back onWalletInfoLoaded, which fills the
 * views and the fields balance, enough, payedDeposit and shouldPayDeposit. onClick later reads
 * those fields to decide what the withdrawal and deposit buttons do. loadCommission fetches the
 * commission in a separate request. Both loads start from initListener, which onResume calls, so
 * the figures are fetched again each time the screen returns to the front.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.MoneyFormat;
import com.calsabex.driver.util.StatusBarHelper;

import com.google.gson.Gson;

import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriversBean;
import com.calsabex.driver.entity.Wallet;
import com.calsabex.driver.entity.WithdrawalRange;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.wallet.contract.WalletInfoView;
import com.calsabex.driver.ui.activity.wallet.presenter.WalletPresenter;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.ToastUtils;
import com.calsabex.driver.widget.CustomDialog;

import java.util.List;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletInfoView, View.OnClickListener {

    TextView titleText;
    TextView rightText;
    TextView totalAmountText;
    TextView processingWithdrawText;
    TextView cashDepositText;
    TextView freezeBalanceText;
    private double shouldPayDeposit;//应缴保证金
    Button cashDepositButton;
    TextView commissionText;
    private double balance;
    /**
     * Holds the server's flag for whether the deposit is fully paid. It is false until the wallet
     * loads, so a tap on the deposit button before then opens the payment screen.
     */
    private boolean enough=false;
    private double payedDeposit=0;//已缴纳保证金 >0 可退

    private CustomDialog dialog = null;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached here because initListener, which onResume calls,
        // uses it to load the wallet.
        presenter = new WalletPresenter(this);
        presenter.attachView(this);
        StatusBarHelper.setColor(this, R.color.wallet_status_color);
        titleText = (TextView) findViewById(R.id.title_name);
        rightText = (TextView) findViewById(R.id.right_text);
        totalAmountText = (TextView) findViewById(R.id.totalAmount);
        processingWithdrawText = (TextView) findViewById(R.id.processingWithdrawText);
        cashDepositText = (TextView) findViewById(R.id.cash_deposit_text);
        cashDepositButton = (Button) findViewById(R.id.cash_deposit);
        freezeBalanceText = (TextView) findViewById(R.id.freezeBalanceText);
        commissionText = (TextView) findViewById(R.id.commission_text);

        titleText.setText("钱包");
        rightText.setText("明细");
        rightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        presenter.loadWallet();//获取用户钱包信息
        loadCommission();
    }

    /*
        showWallet
     */
    private void showWallet(Wallet wallet){
        // Kept so the withdrawal button can pass the last loaded balance to
        // ApplyForWithdrawalActivity.
        balance=wallet.getBalance();
        totalAmountText.setText(MoneyFormat.format(wallet.getBalance()));//可用余额
        processingWithdrawText.setText(wallet.getProcessingWithdraw()+"");//提现处理中

        shouldPayDeposit=wallet.getShouldPaydeposit();//应缴纳保证金
        // The deposit flag is also saved through SharedPrefUtil, so it is kept after this screen
        // closes.
        SharedPrefUtil.setIsDeposit(context,wallet.getEnoungh());
        enough=wallet.getEnoungh();
        payedDeposit=wallet.getPayedDeposit();
        freezeBalanceText.setText("" + wallet.getFreezeBalance());
        if(enough){
            cashDepositButton.setText("退还保证金");
            cashDepositText.setText("已缴纳合约保证金" + MoneyFormat.format(payedDeposit) + "元");
        }else{
            cashDepositButton.setText("缴纳保证金");
            // When the deposit is not fully paid, the amount still owed replaces the full
            // requirement. For example, 500 required with 200 paid gives 300, which is shown here
            // and passed as "Amount" to CashDepositActivity.
            shouldPayDeposit=wallet.getShouldPaydeposit() - payedDeposit;
            cashDepositText.setText("合约保证金" + shouldPayDeposit + "元未缴纳");
        }
    }

    private void loadCommission(){

        // fastjson's TypeReference supplies the generic type DriversBean<WithdrawalRange> that
        // Gson parses the reply into.
        HttpClient.builder().params("mobile", AppPrefs.getTelephone()).url(ApiEndpoints.withdrawLimitUrl).loader(this).success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                DriversBean<WithdrawalRange> driversBean = gson.fromJson(response, new TypeReference<DriversBean<WithdrawalRange>>() {
                }.getType());
                // Only status 200 with a non-empty list is read, and only its first entry is shown.
                if (driversBean.getStatus() == 200 && !driversBean.getDatum().getData().isEmpty()) {
                    List<WithdrawalRange> findLimitList = driversBean.getDatum().getData();
                    WithdrawalRange ranges = findLimitList.get(0);
                    commissionText.setText("司机帮奖金：" + ranges.getCommission() + "（元）");

                } else if (driversBean.getStatus() != 200) {
                    WalletActivity.this.showToast(driversBean.getMessage());
                }
            }
        }).build().get();
    }

    @Override
    public void initOther() {
        super.initOther();
        findViewById(R.id.left_img).setOnClickListener(this);
        rightText.setOnClickListener(this);
        findViewById(R.id.withdraw_apply).setOnClickListener(this);
        findViewById(R.id.withdrawal_record_rl).setOnClickListener(this);
        cashDepositButton.setOnClickListener(this);
    }


    @Override
    public Object getLayout() {
        return R.layout.activity_wallet;
    }


    @Override
    public void onWalletInfoLoaded(AppBean<Wallet> response) {
        // A null response is ignored, so the views keep their last values.
        if (response != null) {
            if (response.isSuccess()) {
               showWallet(response.getContent());
            } else {
                showToast(response.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                startActivity(new Intent(this, BalanceDetailActivity.class));
                break;
            case R.id.withdraw_apply:
                Intent intent = new Intent(this, ApplyForWithdrawalActivity.class);
                // The balance passed is the one from the last wallet load, or 0 if none has
                // arrived yet.
                intent.putExtra("Balance", balance);
                startActivity(intent);
                break;
            case R.id.withdrawal_record_rl:
                openActivity(WithdrawalRecordActivity.class);
                break;
            case R.id.left_img:
                finish();
                break;
            case R.id.cash_deposit:
                if (!enough) {
                    Intent intentDeposit = new Intent(this, CashDepositActivity.class);
                    intentDeposit.putExtra("Amount", shouldPayDeposit);
                    startActivity(intentDeposit);
                } else {
                    // With the deposit marked as paid, a refund also needs a positive paid amount.
                    // Confirming the dialog opens RefundAccountActivity with that amount and
                    // starts a wallet reload at once.
                    if (payedDeposit > 0) {
                        dialog = CustomDialog.builder(this)
                                .setTitle("温馨提示")
                                .setMessage("押金退还时间为2~7个工作日，在此期间您的账号将无法接单，是否仍然退还保证金？")
                                .setPositiveButton(new CustomDialog.PositiveButton() {
                                    @Override
                                    public void positive(View v) {
                                        Intent intent = new Intent(WalletActivity.this, RefundAccountActivity.class);
                                        intent.putExtra("PayedDeposit", payedDeposit);
                                        startActivity(intent);
                                        initListener();
                                    }
                                })
                                .build();
                    } else {
                        ToastUtils.show(this, "无保证金可退还");
                    }
                }
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from staying attached to a destroyed activity.
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here brings the figures up to date after a deposit, refund or withdrawal made
        // on another screen.
        initListener();
    }
}
