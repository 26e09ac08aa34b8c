/*
 * Tests the wallet screens against a fresh Backend with driver 1 signed in, and checks the
 * driver's row and the backend tables after each action. The helpers click, type and clickRow
 * drive views and pump queued work afterwards, so toasts, finishes and backend calls have happened
 * before any assertion. Screens are opened through JobTests.open, and screens that an action
 * started are fetched with started. Most figures rest on the driver starting with a balance of
 * 1280.5, a deposit of 500.0 and a bonus of 88.0.
 */
package com.calsabex.driver.ui.activity.wallet;

import static com.calsabex.driver.JobTests.field;
import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.signIn;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.toast;
import static com.calsabex.driver.JobTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.DriverCashAccount;
import com.calsabex.driver.widget.PasswordView;
import com.calsabex.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Wallet, balance detail, withdrawal, accounts, deposit, refund, payments. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    Backend backend;
    JSONObject driver;

    @Before
    public void setUp() {
        backend = Backend.start();
        driver = signIn(backend, 1);
    }

    /**
     * Clicks the view and pumps 1000 so that replies and started screens are in place before the
     * caller checks them.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        pump(1000);
    }

    /**
     * Sets the text, then pumps 300 so that listeners reacting to it, such as the one that writes
     * the fee line, have run.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        pump(300);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A ListView has no row views until it is measured and laid out, so it gets a 1000 by 3000 box
     * first; after that, getChildAt(position) finds the row.
     */
    static void clickRow(ListView list, int position, boolean longPress) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        if (longPress) {
            // A long press calls the listener directly, passing the position as the id too; a list
            // with no long-click listener would throw here.
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        } else {
            list.performItemClick(list.getChildAt(position), position, position);
        }
        pump(600);
    }

    /**
     * Returns the withdrawal row at this index, in the order the backend stored them.
     */
    JSONObject withdrawal(int index) {
        return backend.table("withdrawals").getJSONObject(index);
    }

    static Intent withExtra(Class<?> cls, String key, double value) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
    }

    @Test
    public void walletShowsServerFiguresAndOpensItsScreens() {
        WalletActivity wallet = open(WalletActivity.class, null);
        assertEquals("合约保证金500.0元未缴纳", text(wallet, R.id.cash_deposit_text));
        assertEquals("缴纳保证金", text(wallet, R.id.cash_deposit));
        assertEquals("司机帮奖金：88.0（元）", text(wallet, R.id.commission_text));
        click(wallet, R.id.withdraw_apply);
        // Each click starts a screen, and the expected extra is read from the started intent: the
        // full balance for withdrawal, and the deposit amount for the deposit screen.
        assertEquals(1280.5, started(ApplyForWithdrawalActivity.class).getDoubleExtra("Balance", 0), 0.001);
        click(wallet, R.id.cash_deposit);
        assertEquals(500.0, started(CashDepositActivity.class).getDoubleExtra("Amount", 0), 0.001);
        click(wallet, R.id.right_text);
        assertNotNull(started(BalanceDetailActivity.class));
        click(wallet, R.id.withdrawal_record_rl);
        assertNotNull(started(WithdrawalRecordActivity.class));
    }

    @Test
    public void balanceDetailAndTransactionTabsListTheServerRows() {
        BalanceDetailActivity detail = open(BalanceDetailActivity.class, null);
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        // only the generated subclass sets this old screen's layout
        Activity deals = open(com.calsabex.driver.ui.activity.order.DealDetailActivity_.class, null);
        androidx.viewpager.widget.ViewPager pager = deals.findViewById(R.id.object_select_viewpager);
        // The deals pager has three tabs, and the first tab's fragment view lists one row.
        assertEquals(3, pager.getAdapter().getCount());
        View page = ((androidx.fragment.app.Fragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView();
        assertEquals(1, ((ListView) page.findViewById(R.id.mListView)).getAdapter().getCount());
    }

    @Test
    public void withdrawWithinLimitsMovesMoneyAndShowsInRecordsAndDetail() {
        // The Balance extra sets how much may be withdrawn, and the account line shows the default
        // Alipay account.
        ApplyForWithdrawalActivity apply = open(ApplyForWithdrawalActivity.class, withExtra(ApplyForWithdrawalActivity.class, "Balance", 1280.5));
        assertEquals("支付宝(13800000001)", text(apply, R.id.account_text));
        type(apply, R.id.edit_amount, "100");
        // For 100 the expected-arrival line reads 99.0, so 1.0 is held back on this amount.
        assertEquals("预计到账99.0元", text(apply, R.id.fee_text));
        click(apply, R.id.save_btn);
        assertEquals("提现申请已提交", toast());
        assertTrue(apply.isFinishing());
        // 1280.5 minus 100 leaves 1180.5, and a withdrawal row for 100.0 is written.
        assertEquals(1180.5, driver.getDoubleValue("balance"), 0.001);
        assertEquals(100.0, withdrawal(0).getDoubleValue("amount"), 0.001);

        WithdrawalRecordActivity records = open(WithdrawalRecordActivity.class, null);
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.mRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The same layout step as in clickRow, needed before findViewHolderForAdapterPosition can
        // return the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        pump(300);
        Intent next = started(WithdrawalDetailActivity.class);
        WithdrawalDetailActivity detail = open(WithdrawalDetailActivity.class, next);
        // The detail screen must show the serial number the backend gave this withdrawal.
        assertTrue(((TextView) detail.findViewById(R.id.serial_number_text)).getText().toString().contains("TX100001"));
    }

    @Test
    public void anEmptyLimitListLeavesTheWalletAndTheWithdrawalOpen() {
        String path = "driver_guild/member/withdrawLimit";
        // Keeps the backend's current handler for the limit route, read by reflection from its
        // routes map, so it can be restored.
        Backend.Handler limits = ((java.util.Map<String, Backend.Handler>) field(Backend.class, "routes", backend)).get(path);
        // Answers the limit request with success and an empty list; both screens must still open
        // and show their usual lines.
        backend.route(path, req -> Backend.datum(200, "成功", java.util.Collections.emptyList()));
        try {
            WalletActivity wallet = open(WalletActivity.class, null);
            assertEquals("合约保证金500.0元未缴纳", text(wallet, R.id.cash_deposit_text));
            ApplyForWithdrawalActivity apply = open(ApplyForWithdrawalActivity.class, withExtra(ApplyForWithdrawalActivity.class, "Balance", 1280.5));
            assertEquals("支付宝(13800000001)", text(apply, R.id.account_text));
        } finally {
            // Restores the saved handler even when an assertion fails.
            backend.route(path, limits);
        }
    }

    @Test
    public void withdrawalRulesRejectAmountsOutsideLimitsAndBalance() {
        ApplyForWithdrawalActivity apply = open(ApplyForWithdrawalActivity.class, withExtra(ApplyForWithdrawalActivity.class, "Balance", 1280.5));
        // Each pair is an input and its expected toast: 5 is under the 10.0 minimum, 6000 is over
        // the 5000.0 maximum, 2000 is within the limits but over the 1280.5 balance, and an empty
        // field asks for an amount.
        String[][] cases = {{"5", "申请金额不能小于10.0元"}, {"6000", "申请金额不能大于5000.0元"}, {"2000", "申请金额已超过可提现金额"}, {"", "请输入提现金额"}};
        for (String[] c : cases) {
            type(apply, R.id.edit_amount, c[0]);
            click(apply, R.id.save_btn);
            assertEquals(c[1], toast());
        }
        // None of the rejected inputs may write a withdrawal.
        assertEquals(0, backend.table("withdrawals").size());
    }

    @Test
    public void commissionGoesToAlipayOnlyAndLeavesTheBonus() {
        ApplyForWithdrawalActivity apply = open(ApplyForWithdrawalActivity.class, withExtra(ApplyForWithdrawalActivity.class, "Balance", 1280.5));
        // Switches the source to the bonus, and all_refund fills in the whole 88.0.
        click(apply, R.id.type_commission_ll);
        click(apply, R.id.all_refund);
        assertEquals("88.0", text(apply, R.id.edit_amount));
        // a bank card chosen in the account list is refused
        click(apply, R.id.account_ll);
        WithdrawAccountActivity picker = open(WithdrawAccountActivity.class, started(WithdrawAccountActivity.class));
        // Row 1 is the bank card, and the picker returns it as its result intent.
        clickRow(picker.findViewById(R.id.mListView), 1, false);
        Intent chosen = shadowOf(picker).getResultIntent();
        assertEquals("中国工商银行", ((DriverCashAccount) chosen.getSerializableExtra("apply_account")).getBankName());
        // Delivers the picker's result to the withdrawal screen as though it came back from
        // startActivityForResult.
        shadowOf(apply).receiveResult(new Intent(apply, WithdrawAccountActivity.class), Activity.RESULT_OK, chosen);
        pump(300);
        click(apply, R.id.save_btn);
        assertEquals("奖金提现仅支持支付宝提现！", toast());
        // back to the Alipay account
        picker = open(WithdrawAccountActivity.class, null);
        clickRow(picker.findViewById(R.id.mListView), 0, false);
        shadowOf(apply).receiveResult(new Intent(apply, WithdrawAccountActivity.class), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        click(apply, R.id.save_btn);
        assertEquals("奖金提现申请已提交", toast());
        // After the bonus withdrawal, the bonus row is 0.0 and the withdrawal row carries source
        // 2.
        assertEquals(0.0, backend.find("commissions", "driverId", 1).getDoubleValue("amount"), 0.001);
        assertEquals(2, withdrawal(0).getIntValue("source"));
    }

    /**
     * Reads the SMS code the backend stored for the given purpose and the signed-in phone number.
     */
    String smsCode(String type) {
        return backend.state.getJSONObject("smsCodes").getString(type + ":13800000001");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addBankAccountNeedsTheSmsCode() {
        WithdrawAccountActivity accounts = open(WithdrawAccountActivity.class, null);
        click(accounts, R.id.right_text);
        AddAccountActivity add = open(AddAccountActivity.class, started(AddAccountActivity.class));
        // Picks the bank card type before the holder, bank and card number fields are filled in.
        click(add, R.id.unionpay);
        type(add, R.id.chikarenEt, "王建国");
        type(add, R.id.bankNameEt, "招商银行");
        type(add, R.id.bank_account, "6225880011112222");
        tap(add.findViewById(R.id.sendCheckCode_btn));
        pump(1000);
        // As in the member test, a code that cannot match the stored one, so the first save must
        // fail.
        type(add, R.id.checkCode, "000000".equals(smsCode("cashAccountAdd")) ? "111111" : "000000");
        click(add, R.id.save_btn);
        assertEquals("添加失败!验证码错误", toast());
        type(add, R.id.checkCode, smsCode("cashAccountAdd"));
        click(add, R.id.save_btn);
        // The new card becomes the third account, with id 3.
        assertEquals(3, backend.table("cashAccounts").size());
        assertEquals("招商银行", backend.find("cashAccounts", "id", 3).getString("bankName"));
        assertTrue(add.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deleteAccountAfterSmsCheck() {
        WithdrawAccountActivity accounts = open(WithdrawAccountActivity.class, null);
        // A long press on row 1 opens DeleteAccountActivity for that account.
        clickRow(accounts.findViewById(R.id.mListView), 1, true);
        DeleteAccountActivity delete = open(DeleteAccountActivity.class, started(DeleteAccountActivity.class));
        tap(delete.findViewById(R.id.sendCheckCode_btn));
        pump(1000);
        type(delete, R.id.checkCode, smsCode("cashAccountDel"));
        click(delete, R.id.save_btn);
        // Once the code matches, account 2 is gone.
        assertEquals(null, backend.find("cashAccounts", "id", 2));
        assertTrue(delete.isFinishing());
    }

    void typePayPassword(CashDepositActivity deposit, String password) {
        // The pay-password popup is a private field read by reflection; the confirm click must
        // already have created it.
        PopupWindow popup = org.robolectric.util.ReflectionHelpers.getField(deposit, "popupWindow");
        PasswordView view = popup.getContentView().findViewById(R.id.pwd_view);
        // Writes the password into every EditText inside the PasswordView, then pumps so its check
        // and the backend call run.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof EditText) {
                ((EditText) view.getChildAt(i)).setText(password);
            }
        }
        pump(1000);
    }

    @Test
    public void depositByBalanceNeedsThePayPassword() {
        CashDepositActivity deposit = open(CashDepositActivity.class, withExtra(CashDepositActivity.class, "Amount", 500));
        click(deposit, R.id.balance_rl);
        click(deposit, R.id.confirm_btn);
        typePayPassword(deposit, "654321");
        // A wrong pay password leaves the deposit at 500.0.
        assertEquals("支付密码错误", toast());
        assertEquals(500.0, driver.getDoubleValue("deposit"), 0.001);
        click(deposit, R.id.confirm_btn);
        typePayPassword(deposit, "123456");
        assertEquals("保证金缴纳成功", toast());
        // 500.0 plus 500.0 gives a deposit of 1000.0, and 1280.5 minus 500 leaves a balance of
        // 780.5.
        assertEquals(1000.0, driver.getDoubleValue("deposit"), 0.001);
        assertEquals(780.5, driver.getDoubleValue("balance"), 0.001);
    }

    @Test
    public void depositByAlipayOrWechatStaysUnpaidUnlessTheTestPays() {
        CashDepositActivity deposit = open(CashDepositActivity.class, withExtra(CashDepositActivity.class, "Amount", 500));
        click(deposit, R.id.alipay_rl);
        click(deposit, R.id.confirm_btn);
        // With no answer prepared, the Alipay call fails; answerNext makes only the next call
        // report success.
        assertEquals("支付失败", toast());
        PayTask.answerNext("9000");
        click(deposit, R.id.confirm_btn);
        assertEquals("支付成功", toast());
        click(deposit, R.id.wechat_pay_rl);
        click(deposit, R.id.confirm_btn);
        // The two Alipay attempts come first, so the WeChat order is expected as the third row;
        // the deposit figure still reads 500.0 at the end.
        assertEquals("wechat", backend.table("payOrders").getJSONObject(2).getString("channel"));
        assertEquals(500.0, driver.getDoubleValue("deposit"), 0.001);
    }

    @Test
    public void refundDepositToBalance() {
        RefundAccountActivity refund = open(RefundAccountActivity.class, withExtra(RefundAccountActivity.class, "PayedDeposit", 500));
        click(refund, R.id.balance_rl);
        click(refund, R.id.confirm_btn);
        // Refunding 500.0 to the balance empties the deposit, raises 1280.5 to 1780.5 and finishes
        // the screen.
        assertEquals(0.0, driver.getDoubleValue("deposit"), 0.001);
        assertEquals(1780.5, driver.getDoubleValue("balance"), 0.001);
        assertTrue(refund.isFinishing());
        click(refund, R.id.confirm_btn);
        // A second refund finds no deposit left and only shows a toast.
        assertEquals("无保证金可退还", toast());
    }

    @Test
    public void orderPayByWechatAndCcbCashierAreUnpaid() {
        PayforActivity pay = open(PayforActivity.class, null);
        click(pay, R.id.wechat_Pay);
        // The WeChat click writes an unpaid order whose subject names the order number.
        assertEquals("order:GDS201804110000070", backend.table("payOrders").getJSONObject(0).getString("subject"));
        assertEquals(false, backend.table("payOrders").getJSONObject(0).getBooleanValue("paid"));
        Intent ccb = new Intent(RuntimeEnvironment.getApplication(), CCBPayH5Activity_.class)
                .putExtra("url", backend.baseUrl() + "h5/ccb/cashier").putExtra("jsonRequestData", "{\"orderNo\":\"1\"}");
        Activity cashier = open(CCBPayH5Activity_.class, ccb);
        assertEquals("一网通支付", text(cashier, R.id.title_name));
        android.webkit.WebView web = cashier.findViewById(R.id.webView);
        // The WebViewClient is taken from the shadow so that URL handling can be called directly,
        // without loading a real page.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // the bank's keyboard takes over no page (unpaid); the cashier's return URL closes the screen
        assertEquals(false, client.shouldOverrideUrlLoading(web, backend.baseUrl() + "h5/ccb/next"));
        assertEquals(false, cashier.isFinishing());
        client.shouldOverrideUrlLoading(web, "http://zhPayOrderReturnUrl/");
        assertTrue(cashier.isFinishing());
    }
}
