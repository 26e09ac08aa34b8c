/*
 * Collects a new withdrawal account and submits it through CashAccountAddPresenter. Type 1 uses
 * the cardholder and alipay fields; type 2 uses the bank holder, a bank name picked from a popup
 * list and a card number. initData binds views, sets defaults and builds the bank popup, and the
 * presenter, popup and send button it creates are then used by initListener, which asks for the
 * supported banks, and by initOther, which wires the clicks. Sending a code validates without the
 * code field and starts a countdown once the send succeeds; saving validates with the code, calls
 * addCashAccount, and on success returns RESULT_OK and finishes.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.ui.activity.wallet.contract.CashAccountAddView;
import com.calsabex.driver.ui.activity.wallet.presenter.CashAccountAddPresenter;
import com.calsabex.driver.widget.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

/***
 * 添加提现账户
 */

public class AddAccountActivity extends BaseActivity<CashAccountAddPresenter> implements CashAccountAddView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    TextView titleView;
    LinearLayout alipayLayout;
    LinearLayout unionpayLayout;
    CheckBox unionpayCheckBox; //银行卡 选择按钮
    CheckBox alipayCheckBox;    //支付宝  选择按钮

    EditText cardholderEdit;    //支付宝持卡人名称
    EditText alipayEdit;//支付宝账号
    EditText bankNameEdit;//银行名称
    EditText bankCardHolderEdit; //银行 持卡人名称
    EditText bankAccountEdit; //银行卡号
    EditText checkCodeEdit;   //验证码
    Button sendCodeButton;

    private CodeCountDownTimer codeTimer;

    CheckBox yesCheckBox; //是
    CheckBox noCheckBox;//否

    private CustomPopupWindow popupWindow;

    private ListView bankListView;
    private CommonListAdapter<String> bankAdapter;
    private List<String> bankNames;


    /**
     * Selects which field pair validateInput and submitAccount read: 1 reads the cardholder and
     * alipay fields, any other value reads the bank fields. Only the two option clicks in onClick
     * change it; the default 1 matches the alipay box checked in initData.
     */
    private int accountType = 1; //提现账户类型
    /**
     * Set only by the yes/no pair in onCheckedChanged and sent unchanged with addCashAccount.
     */
    private int payType = 1; //是 1 ，否 2 ，默认 1

    /**
     * Both start empty and are overwritten by validateInput and submitAccount from whichever field
     * pair accountType selects.
     */
    private String accountName = "";  //账户持卡人姓名
    private String accountNumber = ""; //账号

    @Override
    public Object getLayout() {
        return R.layout.activity_add_account;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached first because initListener calls loadSupportBanks
        // on it.
        presenter = new CashAccountAddPresenter(this);
        presenter.attachView(this);

        titleView = findViewById(R.id.title_name);
        alipayLayout = findViewById(R.id.alipay_ll);
        unionpayLayout = findViewById(R.id.unionpay_ll);
        unionpayCheckBox = findViewById(R.id.cb_unionpay);
        alipayCheckBox = findViewById(R.id.cb_alipay);

        cardholderEdit = findViewById(R.id.cardholder);
        alipayEdit = findViewById(R.id.alipay_et);
        bankNameEdit = findViewById(R.id.bankNameEt);
        bankCardHolderEdit = findViewById(R.id.chikarenEt);
        bankAccountEdit = findViewById(R.id.bank_account);

        checkCodeEdit = findViewById(R.id.checkCode);
        sendCodeButton = findViewById(R.id.sendCheckCode_btn);

        yesCheckBox = findViewById(R.id.cb_yes);
        noCheckBox = findViewById(R.id.cb_no);

        titleView.setText("添加账户");
        // Only the checkbox state is set here; the two layouts keep the visibility the layout file
        // gives them until an option is clicked.
        alipayCheckBox.setChecked(true);

        // 60000 ms in total with 1000 ms ticks. The timer is only built here and is started by
        // onActivationCodeSent.
        codeTimer = new CodeCountDownTimer(60000, 1000);

        // Builds the bank popup and its empty name list; both must exist before
        // onSupportBanksLoaded appends names or the bank name field is clicked.
        requestAppPermissions();

        // payType already defaults to 1, so this only brings the box in line with it; the change
        // listener is attached later in initOther.
        yesCheckBox.setChecked(true);
    }

    //定义倒计时的内部类
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again so that a new code can be requested.
            sendCodeButton.setText("重新发送");
            sendCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is blocked again on each tick. The label uses integer division: 59500 ms
            // left shows "59S".
            sendCodeButton.setClickable(false);
            sendCodeButton.setText(millisUntilFinished / 1000 + "S");
        }
    }

    private void requestAppPermissions() {

        popupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.popup_bank_layout)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .builder();


        bankNames = new ArrayList<>();

        // The list is looked up inside the popup's own content view, not the activity layout.
        bankListView = (ListView) popupWindow.getItemView(R.id.mListView);
        // The adapter wraps the same bankNames list object, so adding to that list and calling
        // refresh shows the new names.
        bankAdapter = new CommonListAdapter<String>(context, bankNames, R.layout.item_bank_layout) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText2(R.id.textView, item);
            }
        };

        bankListView.setAdapter(bankAdapter);

        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes bankNames directly because the adapter shows that list in the
                // same order.
                bankNameEdit.setText(bankNames.get(position));
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 请求验证码
     */
    private void requestCheckCode() {

        // The code field is not checked here because no code has been sent yet. onActivationCodeSent
        // reports the send result and starts the countdown.
        if (validateInput(false)) {
            presenter.sendActivationMsg(UserSession.getUserId());
        }

    }

    /**
     * 提交提现账户信息
     */
    private void submitAccount() {
        // validateInput has already filled accountName and accountNumber. Reading the fields again
        // here gives the same values. bankName is sent for both account types and may be empty for
        // type 1.
        if (validateInput(true)) {
            String bankName = bankNameEdit.getText().toString().trim();

            if (accountType == 1) {
                accountName = cardholderEdit.getText().toString().trim();
                accountNumber = alipayEdit.getText().toString().trim();
            } else {
                accountName = bankCardHolderEdit.getText().toString().trim();
                accountNumber = bankAccountEdit.getText().toString().trim();
            }

            String code = checkCodeEdit.getText().toString().trim();

            presenter.addCashAccount(UserSession.getUserId(), accountType, accountName, accountNumber, bankName, code, payType);
        }

    }

    /**
     * 输入验证
     */
    private boolean validateInput(boolean isCheckCode) {
        // Checks run in a fixed order: holder name, then the bank name (type 2 only), then the
        // account number, then the code when isCheckCode is set. The first failing check sets msg.
        // Every false return shows exactly one toast, and true returns without one.
        String msg;

        String bankName = bankNameEdit.getText().toString().trim();

        if (accountType == 1) {
            accountName = cardholderEdit.getText().toString().trim();
            accountNumber = alipayEdit.getText().toString().trim();
            if (StringUtils.isEmpty(accountName)) {
                msg = "请输入姓名";
            } else if (StringUtils.isEmpty(accountNumber)) {
                msg = "请输入账号";
            } else {
                //校验验证码
                if (isCheckCode) {
                    String code = checkCodeEdit.getText().toString().trim();
                    if (StringUtils.isEmpty(code)) {
                        msg = "请输入验证码";
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        } else {
            accountName = bankCardHolderEdit.getText().toString().trim();
            accountNumber = bankAccountEdit.getText().toString().trim();
            if (StringUtils.isEmpty(accountName)) {
                msg = "请输入持卡人";
            } else if (accountType == 2 && StringUtils.isEmpty(bankName)) {
                msg = "请输入银行名称";
            } else if (StringUtils.isEmpty(accountNumber)) {
                msg = "请输入卡号";
            } else {
                //校验验证码
                if (isCheckCode) {
                    String code = checkCodeEdit.getText().toString().trim();
                    if (StringUtils.isEmpty(code)) {
                        msg = "请输入验证码";
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        // Reached only after a failing check has assigned msg.
        showToast(msg);
        return false;
    }

    @Override
    public void onAccountAdded(AppBean appBean) {
        // A null result is ignored with no message. On success RESULT_OK is set before finish so
        // that the opener can tell an account was added.
        if (appBean != null) {
            if (appBean.isSuccess()) {
                setResult(RESULT_OK);
                showToast("添加成功!");
                finish();
            } else {
                showToast("添加失败!" + appBean.getMessage());
            }
        }
    }

    @Override
    public void onActivationCodeSent(AppBean appBean) {
        if (appBean != null) {
            String msg;
            if (appBean.isSuccess()) {
                // The countdown starts only after a successful send, so a failed send leaves the
                // button clickable for a retry.
                codeTimer.start();
                msg = "发送成功";
            } else {
                msg = "发送失败！"+appBean.getMessage();
            }
            showToast(msg);
        }
    }

    @Override
    public void initListener() {

        // Runs once per screen creation; onSupportBanksLoaded appends the result to bankNames.
        presenter.loadSupportBanks();
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.alipay).setOnClickListener(this);
        findViewById(R.id.unionpay).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        // The bank name field works as a button that toggles the picker popup.
        bankNameEdit.setOnClickListener(this);

        // Both boxes share one listener that makes them act as a yes/no pair.
        yesCheckBox.setOnCheckedChangeListener(this);
        noCheckBox.setOnCheckedChangeListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.alipay: //选择支付宝
                // accountType switches with the visible layout, so validation and submission read
                // the other field pair. Text typed into the hidden layout is kept.
                alipayCheckBox.setChecked(true);
                unionpayCheckBox.setChecked(false);
                alipayLayout.setVisibility(View.VISIBLE);
                unionpayLayout.setVisibility(View.GONE);
                accountType = 1;
                break;
            case R.id.unionpay: //银行卡
                unionpayCheckBox.setChecked(true);
                alipayCheckBox.setChecked(false);
                unionpayLayout.setVisibility(View.VISIBLE);
                alipayLayout.setVisibility(View.GONE);
                accountType = 2;
                break;
            case R.id.bankNameEt:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // The popup opens anchored below the title view with no offset.
                    popupWindow.showAsDropDown(titleView, 0, 0);
                }
                break;
            case R.id.sendCheckCode_btn:
                requestCheckCode();
                break;
            case R.id.save_btn: //提交信息
                submitAccount();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Unchecking the other box calls this listener again with isChecked false, which
            // changes nothing, so the two boxes do not loop. If the user unchecks the checked box
            // directly, both boxes end up unchecked and payType keeps its last value.
            case R.id.cb_yes:
                if (isChecked) {
                    noCheckBox.setChecked(false);
                    payType = 1;
                }
                break;
            case R.id.cb_no:
                if (isChecked) {
                    yesCheckBox.setChecked(false);
                    payType = 2;
                }
                break;
        }
    }

    @Override
    public void onSupportBanksLoaded(AppBeans<String> appBeans) {
        // On a failed or null result the list keeps its current names, but refresh still runs.
        if (appBeans != null && appBeans.isSuccess()) {
            bankNames.addAll(appBeans.getContent());
        }

        bankAdapter.refresh();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the popup and cancelling the timer stops tick callbacks from touching the
        // button after the screen is gone.
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
