/*
 * Submits a withdrawal either from the balance (type 1) or from the commission (type 2). The
 * balance comes from the "Balance" intent extra. The minimum, maximum and commission come from the
 * limit request started in initListener, and the rule list is cleared and reloaded on each
 * onResume. The presenter loads the cash accounts and the first one is preselected; another can be
 * picked in WithdrawAccountActivity, which returns it under request code 165. Typing a numeric
 * amount requests the fee and swaps the account layout for the fee layout. On submit, the balance
 * path checks the limits and then goes through presenter.submitRecharge, with the result arriving
 * in onTransferResult. The commission path posts directly and keeps the submit button disabled
 * until a response arrives.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calsabex.driver.util.StringUtils;

import com.google.gson.Gson;

import com.alibaba.fastjson.TypeReference;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.DriverCashAccountAdapter;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.DriverCashAccount;
import com.calsabex.driver.entity.DriversBean;
import com.calsabex.driver.entity.WithDrawFeeBean;
import com.calsabex.driver.entity.WithdrawRuleEntity;
import com.calsabex.driver.entity.WithdrawalRange;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.wallet.contract.ApplyForWithdrawalView;
import com.calsabex.driver.ui.activity.wallet.presenter.ApplyForWithdrawalPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 申请提现-提现申请详情
 */
public class ApplyForWithdrawalActivity extends BaseActivity<ApplyForWithdrawalPresenter>
        implements ApplyForWithdrawalView, View.OnClickListener {


    TextView titleView;

    TextView accountText;// 默认账户名称

    TextView balanceText;// 账户余额

    EditText amountEdit; //申请提现金额

    ImageView payIcon; //账户类型图标

    ListView ruleListView;

    TextView withdrawTitleText;

    TextView feeText;

    TextView remainText;

    LinearLayout withdrawalLayout; //提现布局

    LinearLayout accountLayout;    //提现账户布局

    TextView balanceTypeText;// 余额 text

    View balanceLine; //余额 下方 线

    TextView commissionTypeText;// 奖金申请 text

    View commissionLine; //奖金 下方 线

    TextView refundAllText;//全额提现

    Button submitButton;//提交按钮

    /**
     * This list is shared with ruleAdapter. onResume clears it and loadWithdrawRules appends to
     * it.
     */
    List<String> rules = new ArrayList<>();
    CommonListAdapter<String> ruleAdapter;

    DriverCashAccountAdapter accountAdapter;
    List<DriverCashAccount> accounts;
    /**
     * Stays null until the accounts load or a pick returns; submitRequest refuses to continue
     * while it is null.
     */
    DriverCashAccount selectedAccount = null;
    /**
     * Both limits stay 0 until the limit response arrives. With both at 0 and balance 300, an
     * amount of 50 passes the minimum check (50 < 0 is false) but fails the maximum check (50 >
     * 0).
     */
    double minAmount = 0;
    double maxAmount = 0;
    /**
     * Filled by the limit response, then shown and prefilled in commission mode; it is 0 before
     * that response arrives.
     */
    double commission; //奖金
    double balance; //可提现余额



    private int withdrawType = 1; //提现类型  1 余额提现    2 奖金提现

    @Override
    public Object getLayout() {
        return R.layout.activity_apply_for_withdrawal;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new ApplyForWithdrawalPresenter(this);
        presenter.attachView(this);

        titleView = findViewById(R.id.title_name);
        findViewById(R.id.maskimg_view);
        accountText = findViewById(R.id.account_text);// 默认账户名称
        balanceText = findViewById(R.id.balance_text);
        amountEdit = findViewById(R.id.edit_amount);
        payIcon = findViewById(R.id.icon_pay);
        ruleListView = findViewById(R.id.listView);
        withdrawTitleText = findViewById(R.id.withdraw_title);
        feeText = findViewById(R.id.fee_text);
        remainText = findViewById(R.id.remain_text);
        withdrawalLayout = findViewById(R.id.withdrawal_ll);
        accountLayout = findViewById(R.id.withdraw_account_ll);
        submitButton = findViewById(R.id.save_btn);

        balanceTypeText = findViewById(R.id.type_balance_text);// 余额 text
        balanceLine = findViewById(R.id.type_balance_line); //余额 下方 线

        commissionTypeText = findViewById(R.id.type_commission_text);// 奖金申请 text
        commissionLine = findViewById(R.id.type_commission_line); //奖金 下方 线
        refundAllText = findViewById(R.id.all_refund);

        Intent intent = getIntent();
        // A missing extra gives a balance of 0.
        balance = intent.getDoubleExtra("Balance", 0);

        balanceText.setText("当前可提现余额" + balance + "，");
        titleView.setText("申请提现");

        accounts = new ArrayList<>();

        ruleAdapter = new CommonListAdapter<String>(this, rules, R.layout.item_withdraw_layout) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.textView, item);
            }
        };
        ruleListView.setAdapter(ruleAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps a return to this screen from duplicating rules, since
        // loadWithdrawRules only appends.
        rules.clear();
        loadWithdrawRules();
    }

    @Override
    public void initListener() {
        // Accounts and limits are requested once per creation, unlike the rules, which reload on
        // each onResume.
        presenter.loadCashAccounts();

        requestAppPermissions();
    }


    private void requestAppPermissions() {

        // Only the first element of the returned data list is used. A non-200 status shows the
        // server message and leaves the limits at 0, as an empty list does.
        HttpClient.builder()
                .params("mobile", AppPrefs.getTelephone())
                .url(ApiEndpoints.withdrawLimitUrl)
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {

                        // Gson takes the generic type from fastjson's TypeReference so that the
                        // list elements are parsed as WithdrawalRange.
                        DriversBean<WithdrawalRange> bean = new Gson().fromJson(response, new TypeReference<DriversBean<WithdrawalRange>>() {
                        }.getType());

                        if (bean.getStatus() == 200 && !bean.getDatum().getData().isEmpty()) {
                            WithdrawalRange range = bean.getDatum().getData().get(0);
                            minAmount = range.getMin();
                            maxAmount = range.getMax();
                            commission = range.getCommission();
                        } else if (bean.getStatus() != 200) {
                            showToast(bean.getMessage());
                        }
                    }
                }).build().get();

    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        accountText.setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        findViewById(R.id.account_ll).setOnClickListener(this);
        findViewById(R.id.all_refund).setOnClickListener(this);
        findViewById(R.id.type_balance_ll).setOnClickListener(this);
        findViewById(R.id.type_commission_ll).setOnClickListener(this);


        // Only afterTextChanged acts. Text set by code, such as the full-amount button or the mode
        // switch, also triggers it.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String amount = amountEdit.getText().toString().trim();

                    // A numeric amount sends one fee request per edit, so typing "12" requests the
                    // fee for 1 and then for 12. Non-numeric text, including an empty field, hides
                    // the fee layout and shows the account layout.
                    if (StringUtils.isNumeric(amount)) {

                        double money = Double.valueOf(amount);
                        requestWithdrawFee(money);
                    } else {
                        withdrawalLayout.setVisibility(View.GONE);
                        accountLayout.setVisibility(View.VISIBLE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void onCashAccountsLoaded(AppBeans<DriverCashAccount> appBeans) {
        if (appBeans != null) {
            if (appBeans.isSuccess()) {
                // Loaded accounts are appended to the existing list, and a new adapter is built
                // over that list on each successful load.
                accounts.addAll(appBeans.getContent());

                accountAdapter = new DriverCashAccountAdapter(accounts, context);

                if (accounts != null && accounts.size() > 0) {
                    selectedAccount = accounts.get(0);
                    // Marks position 0 in the adapter's shared check-state map so that it matches
                    // selectedAccount.
                    DriverCashAccountAdapter.getCheckStates().put(0, true);

                    if (selectedAccount.getAccountType() == 1) { //支付宝账户
                        payIcon.setImageResource(R.mipmap.icon_alipay);
                        accountText.setText("支付宝(" + selectedAccount.getAccountNumber() + ")");
                    } else {    //银行卡账户
                        payIcon.setImageResource(R.mipmap.icon_unionpays);

                        accountText.setText(selectedAccount.getBankName() + "(" + selectedAccount.getAccountNumber() + ")");
                    }
                }
            } else {
                showToast(appBeans.getMessage());
            }
        }

        // The adapter is still null if no load has succeeded yet.
        if (accountAdapter != null) {
            accountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新账户显示
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 165 is the request code passed to openActivity in onClick. The picked account arrives as
        // the serializable "apply_account" extra.
        if (resultCode == RESULT_OK && requestCode == 165) {
            selectedAccount = (DriverCashAccount) data.getSerializableExtra("apply_account");

            if (selectedAccount.getAccountType() == 1) {
                payIcon.setImageResource(R.mipmap.icon_alipay);
                accountText.setText("支付宝(" + selectedAccount.getAccountNumber() + ")");
            } else {
                payIcon.setImageResource(R.mipmap.icon_unionpays);
                accountText.setText(selectedAccount.getBankName() + "(" + selectedAccount.getAccountNumber() + ")");
            }
        }
    }

    private void loadWithdrawRules() {
        HttpClient.builder()
                .url(ApiEndpoints.withdrawRuleUrl)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        DriversBean<WithdrawRuleEntity> bean = new Gson().fromJson(response,
                                new TypeReference<DriversBean<WithdrawRuleEntity>>() {
                                }.getType());

                        if (bean != null && bean.getStatus() == 200) {
                            // Only the first data element is used. Its title replaces the header,
                            // and its rules are appended to the list cleared in onResume.
                            WithdrawRuleEntity entity = bean.getDatum().getData().get(0);
                            String title = entity.getTitle();
                            withdrawTitleText.setText(title);

                            rules.addAll(entity.getRules());

                            ruleAdapter.notifyDataSetChanged();
                        }
                    }
                }).build().get();
    }

    /**
     * 提交提现申请
     */
    private void submitRequest() {
        // A null value means every check passed. Each path that sets a message falls through to
        // the toast at the end.
        String nullMessage = null;

        if (selectedAccount != null) {

            String amount = amountEdit.getText().toString().trim();
            if (withdrawType == 1) { //余额提现
                try {
                    if (StringUtils.isEmpty(amount)) { //金额不能为空
                        nullMessage = "请输入提现金额";
                    } else {
                        double money = Double.valueOf(amount);

                        // Checks run as minimum, then maximum, then balance. With a minimum of 10,
                        // a maximum of 5000 and a balance of 300, an amount of 400 passes the
                        // first two and fails the balance check.
                        if (money < minAmount) { //金额不可小于最低提现金额
                            nullMessage = "申请金额不能小于" + minAmount + "元";
                        } else if (money > maxAmount) {           //金额不可大于最高提现金额
                            nullMessage = "申请金额不能大于" + maxAmount + "元";
                        } else if (withdrawType == 1 && money > balance) {
                            nullMessage = "申请金额已超过可提现金额";
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    nullMessage = "请输入正确的提现金额";
                }

                if (nullMessage == null) {
                    String payWay;
                    // The endpoint path depends on the account type. The amount is sent as the
                    // trimmed text, not the parsed number.
                    if (selectedAccount.getAccountType() == 1) {
                        payWay = "pay/aliAppTransferPay/driverCashReuest";
                    } else {
                        payWay = "pay/bankTransfer/driverCashReuest";
                    }

                    presenter.submitRecharge(payWay, selectedAccount.getId(), amount);
                    return;
                }

            } else { //申请奖金
                // The commission path skips the amount checks and sends the field text, which the
                // mode switch prefilled with the commission, with userType 2. Only account type 1
                // is accepted here.
                if (selectedAccount.getAccountType() == 1) {
                    postWithdraw(selectedAccount.getId(), amount, 2);
                    // The button stays disabled until postWithdraw's success or failure callback
                    // enables it again.
                    submitButton.setEnabled(false);
                    return;
                } else {
                    nullMessage = "奖金提现仅支持支付宝提现！";
                }
            }
        } else {
            nullMessage = "请选择提现账号";
        }

        showToast(nullMessage);
    }


    private void postWithdraw(int driverAccountId, String amount, int userType) {

        // The map is serialized with Gson into the JSON request body.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("accountId", driverAccountId);
        params.put("amount", amount);
        params.put("userType", userType);

        HttpClient.builder()
                .url(ApiEndpoints.commissionCashUrl)
                .json(new Gson().toJson(params))
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        DriversBean bean = new Gson().fromJson(response, new TypeReference<DriversBean>() {
                        }.getType());

                        if (bean != null) {
                            if (bean.getStatus() == 200) {
                                showToast(bean.getMessage());
                                finish();
                            } else {
                                showToast(bean.getMessage());
                            }
                        }

                        // The button is enabled again after any parsed response, including a
                        // success that has already called finish.
                        submitButton.setEnabled(true);
                    }
                }).failure(new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                submitButton.setEnabled(true);
                showToast(t.getMessage());
            }
        }).build().post();
    }


    @Override
    public void onTransferResult(AppBean<String> appBean) {
        if (appBean != null) {
            boolean isSuccess = appBean.isSuccess();

            // The server message is shown for both outcomes, and the screen closes only on
            // success.
            showToast(appBean.getMessage());
            if (isSuccess) {
                finish();
            }
        }
    }

    /**
     * 申请提现手续费
     */
    private void requestWithdrawFee(double money) {
        // Sends a GET with the stored telephone and the parsed amount.
        HttpClient.builder()
                .url(ApiEndpoints.withdrawCostUrl)
                .params("mobile", AppPrefs.getTelephone())
                .params("amount", money)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {

                        DriversBean<WithDrawFeeBean> dataDriversBean = new Gson().fromJson(response,
                                new TypeReference<DriversBean<WithDrawFeeBean>>() {
                                }.getType());
                        if (dataDriversBean != null && dataDriversBean.getStatus() == 200) {
                            // Only the first data element is used. A 200 status shows the fee
                            // layout filled from getArrival and getRemind, and any other status
                            // restores the account layout.
                            WithDrawFeeBean item = dataDriversBean.getDatum().getData().get(0);

                            withdrawalLayout.setVisibility(View.VISIBLE);
                            accountLayout.setVisibility(View.GONE);

                            feeText.setText(item.getArrival());
                            remainText.setText(item.getRemind());
                        } else {
                            withdrawalLayout.setVisibility(View.GONE);
                            accountLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }).build().get();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.account_ll:
            case R.id.account_text:
                // The picked account comes back through onActivityResult with request code 165.
                openActivity(WithdrawAccountActivity.class, 165);
                break;
            case R.id.save_btn: //提交
                submitRequest();
                break;

            case R.id.all_refund: //全额提现
                if (withdrawType == 1) {
                    // Concatenation gives the double's string form, so a balance of 300 shows
                    // "300.0". The text watcher then requests the fee for that amount.
                    amountEdit.setText("" + balance);
                } else {
                    amountEdit.setText("" + commission);
                }
                break;
            case R.id.type_balance_ll: //余额提现
                // Switching to balance mode re-enables the field and empties it. The empty text
                // makes the watcher hide the fee layout.
                withdrawType = 1;

                balanceTypeText.setTextColor(ContextCompat.getColor(context, R.color.blue));
                balanceLine.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));

                commissionTypeText.setTextColor(ContextCompat.getColor(context, R.color.deflaut_textdrak));
                commissionLine.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));

                balanceText.setText("当前可提现余额" + balance + "，");

                amountEdit.setEnabled(true);
                amountEdit.setText("");
                refundAllText.setVisibility(View.VISIBLE);
                break;
            case R.id.type_commission_ll: //申请奖金
                withdrawType = 2;

                commissionTypeText.setTextColor(ContextCompat.getColor(context, R.color.blue));
                commissionLine.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));

                balanceTypeText.setTextColor(ContextCompat.getColor(context, R.color.deflaut_textdrak));
                balanceLine.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));

                balanceText.setText("当前可提现奖金" + commission);

                // The amount is locked to the commission. If the limit response has not arrived
                // yet, that commission is still 0.
                amountEdit.setEnabled(false);
                amountEdit.setText(commission + "");
                refundAllText.setVisibility(View.GONE);
                break;

        }
    }
}
