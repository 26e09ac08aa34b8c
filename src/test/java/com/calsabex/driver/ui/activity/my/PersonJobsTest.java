/*
 * Robolectric tests for the driver's personal-centre screens, each run against a fresh in-process
 * backend with driver 1 signed in. Most tests open a screen, act through its real views, and then
 * check either the screen's text and toasts, the next intent it started, or what the backend
 * stored. Helpers lay out lists before clicking so that rows exist. forResult consumes queued
 * result requests in order, so the camera request must be read before the crop request.
 */
package com.calsabex.driver.ui.activity.my;

import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.JobTests;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.PersonFunction;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Personal centre, profile, phone and nickname, ban and appeal, income, feedback, help. */
@RunWith(RobolectricTestRunner.class)
public class PersonJobsTest {

    /**
     * A fresh backend is started before every test, so tables such as appeals or feedbacks begin
     * empty and row 0 is the one the test just wrote.
     */
    Backend backend;
    /**
     * Backend record of the signed-in driver; tests read it back to see server-side changes (tel,
     * nick, picUrl) and write to it (status, freeze reason) before opening a screen.
     */
    JSONObject driver;

    /**
     * Signs in as driver 1 after starting the backend, because signIn needs the backend field
     * already set.
     */
    @Before
    public void setUp() {
        backend = Backend.start();
        driver = signIn(1);
    }

    /** The session LoginActivity leaves behind. */
    JSONObject signIn(int id) {
        // The returned object is the same one kept in the driver field; a copy converted to the
        // Driver entity is stored in shared preferences under the key "driver".
        JSONObject d = JobTests.signIn(backend, id);
        SharedPrefUtil.putObject(RuntimeEnvironment.getApplication(), "driver", d.toJavaObject(com.calsabex.driver.entity.Driver.class));
        return d;
    }

    /**
     * Finds a tile by its position code rather than by its list index, then clicks the matching
     * view holder; for example, code 9 clicks whichever index holds the tile whose getPosition()
     * is 9. Throws AssertionError when no tile has that code.
     */
    static void clickTile(PersonCenterActivity centre, int code) {
        RecyclerView grid = centre.findViewById(R.id.mRecyclerView);
        List<PersonFunction> tiles = centre.functionList;
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getPosition() == code) {
                // Without a measure and layout pass the RecyclerView has no view holders, and
                // findViewHolderForAdapterPosition would return null; the 1000x3000 bounds are
                // large enough to bind every tile the tests use.
                grid.measure(0, 0);
                grid.layout(0, 0, 1000, 3000);
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                pump(600);
                return;
            }
        }
        throw new AssertionError("no tile " + code);
    }

    /**
     * Lays out the ListView so getChildAt can return the row view, then fires the item click with
     * position used as both the position and the id.
     */
    static void clickRow(android.widget.ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.performItemClick(list.getChildAt(position), position, position);
        pump(300);
    }

    /**
     * Header values (credit score, day income, masked phone, member level) come from the backend's
     * data for driver 1; tile codes 2 and 11 open vehicles and income, and the avatar starts a
     * request with code 0xA4.
     */
    @Test
    public void personalCentreShowsServerHeaderAndTilesOpenTheirScreens() {
        PersonCenterActivity centre = open(PersonCenterActivity.class, null);
        assertEquals("信用积分 92", centre.creditPointTv.getText().toString());
        assertEquals("268.5", centre.currentDayIncomeTv.getText().toString());
        assertEquals("138****0001", centre.telephoneTv.getText().toString());
        assertEquals("黄金会员", centre.member_text.getText().toString());
        clickTile(centre, 2);
        assertNotNull(started(VehicleManagerActivity.class));
        clickTile(centre, 11);
        assertNotNull(started(IncomeStatisticsActivity.class));
        centre.findViewById(R.id.header_img).performClick();
        assertEquals(0xA4, shadowOf(centre).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Tile 9 first shows a statement popup; only its confirm button opens the team web page, and
     * the backend must then hold two dstClicks entries.
     */
    @Test
    public void dispatchTileShowsStatementThenOpensTheTeamPage() {
        PersonCenterActivity centre = open(PersonCenterActivity.class, null);
        clickTile(centre, 9);
        assertTrue(centre.popupWindow.isShowing());
        centre.popupWindow.getContentView().findViewById(R.id.confirm_btn).performClick();
        pump(600);
        Intent web = started(WebViewActivity.class);
        assertEquals(backend.baseUrl() + "h5/dstcar/index.html", web.getStringExtra("Url"));
        assertEquals(2, backend.table("dstClicks").size());
    }

    /**
     * The profile shows the name and a masked ID number, and passes the full, unmasked phone
     * number to the phone-change screen as the Tel extra.
     */
    @Test
    public void profileShowsDriverAndLeadsToPhoneChange() {
        PersonDataActivity data = open(PersonDataActivity.class, null);
        assertEquals("王建国", data.nameText.getText().toString());
        assertEquals("110101********0011", data.idCardText.getText().toString());
        data.findViewById(R.id.phone_rl).performClick();
        assertEquals("13800000001", started(PhoneChangeActivity.class).getStringExtra("Tel"));
    }

    /**
     * Runs three steps in order: a number already registered is refused, then a wrong SMS code is
     * refused, then the right code changes tel on the backend and returns to login.
     */
    @Test
    public void phoneChangeChecksSendsSmsSubmitsAndSignsInAgain() {
        PhoneChangeActivity change = open(PhoneChangeActivity.class,
                new Intent().putExtra("Tel", "13800000001"));
        assertEquals("更换手机号后需使用新手机号重新登录", change.remarkText.getText().toString());

        change.newPhoneEdit.setText("13800000002");
        change.findViewById(R.id.code_text).performClick();
        pump(800);
        assertEquals("该手机号已注册", toast());

        change.newPhoneEdit.setText("13900000123");
        change.findViewById(R.id.code_text).performClick();
        pump(800);
        // Reads the code the backend issued for this number under the key "updateTel:" plus the
        // phone number, so the test knows the correct value.
        String code = backend.state.getJSONObject("smsCodes").getString("updateTel:13900000123");
        // Chooses a code that is always wrong: 111111 when the issued code is 000000, and 000000
        // otherwise.
        change.codeEdit.setText("000000".equals(code) ? "111111" : "000000");
        change.findViewById(R.id.confirm_btn).performClick();
        pump(800);
        assertEquals("短信验证码错误", toast());

        change.codeEdit.setText(code);
        change.findViewById(R.id.confirm_btn).performClick();
        pump(800);
        // The shared driver record now holds the new number, which shows the backend applied the
        // change.
        assertEquals("13900000123", driver.getString("tel"));
        assertNotNull(started(LoginActivity.class));
        assertTrue(change.isFinishing());
    }

    @Test
    public void phoneScreenShowsNumberAndOpensChange() {
        // The screen shows the number from the Tel extra and opens the change screen from its save
        // button.
        PhoneActivity phone = open(PhoneActivity.class, new Intent().putExtra("Tel", "13800000001"));
        assertEquals("您当前手机号为:13800000001", phone.phoneText.getText().toString());
        phone.findViewById(R.id.save_btn).performClick();
        assertNotNull(started(PhoneChangeActivity.class));
    }

    @Test
    public void nicknameIsSavedAndEmptyIsRefused() {
        // A nickname of only spaces is refused at once without a pump, so this check happens
        // before any request is sent; a real name is saved on the backend and the screen closes.
        UpdateNicKnameActivity nick = open(UpdateNicKnameActivity_.class, null);
        ((EditText) nick.findViewById(R.id.myEditText)).setText("  ");
        nick.findViewById(R.id.confirm_btn).performClick();
        assertEquals("昵称不能为空!", toast());
        ((EditText) nick.findViewById(R.id.myEditText)).setText("老王");
        nick.findViewById(R.id.confirm_btn).performClick();
        pump(800);
        assertEquals("老王", driver.getString("nick"));
        assertTrue(nick.isFinishing());
    }

    /**
     * Freezing is simulated by setting status 3 and a reason on the backend record before the
     * centre opens; the test then follows the chain from the closure notice to the appeal form and
     * then to the appeal-in-progress screen.
     */
    @Test
    public void bannedDriverSeesReasonAppealsAndSeesItInProgress() {
        driver.put("status", 3);
        driver.put("accountFreezeReason", "虚假订单");
        PersonCenterActivity centre = open(PersonCenterActivity.class, null);
        assertEquals(View.VISIBLE, centre.accout_closure_ll.getVisibility());
        centre.findViewById(R.id.accout_closure).performClick();
        Intent closure = started(AccountClosureActivity.class);
        AccountClosureActivity closed = open(AccountClosureActivity.class, closure);
        assertEquals("虚假订单", closed.reasonText.getText().toString());
        closed.findViewById(R.id.submit_btn).performClick();
        AccountDeBlockActivity form = open(AccountDeBlockActivity.class, started(AccountDeBlockActivity.class));
        // Picks the third reason row; committing with an empty reason text still raises the
        // empty-reason toast.
        clickRow(form.mListView, 2);
        form.findViewById(R.id.commit_btn).performClick();
        assertEquals("理由不能为空", toast());
        form.reason_et.setText("客户取消了订单");
        form.findViewById(R.id.commit_btn).performClick();
        pump(800);
        assertEquals("客户取消了订单", backend.table("appeals").getJSONObject(0).getString("appealContent"));
        assertTrue(form.isFinishing());

        // A second visit to the centre takes the same closure row to AppealingActivity instead of
        // the closure notice, because an appeal now exists.
        PersonCenterActivity again = open(PersonCenterActivity.class, null);
        again.findViewById(R.id.accout_closure).performClick();
        assertNotNull(started(AppealingActivity.class));
        AppealingActivity appealing = open(AppealingActivity.class, null);
        appealing.findViewById(R.id.right_text).performClick();
        AppealExplainActivity rules = open(AppealExplainActivity.class, started(AppealExplainActivity.class));
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.mWebView)).getLastLoadedUrl()
                .endsWith("h5/agreement/reasonsForSealing-driver.html"));
    }

    /**
     * Drives the full avatar path: grant permissions, choose the camera option in the dialog,
     * return the camera result (request 161), write a real image where the crop (request 162) was
     * told to save it, then wait for the upload to finish.
     */
    @Test
    public void avatarFromCameraIsCroppedUploadedAndShown() throws Exception {
        // Camera and storage permissions are granted and external storage is marked mounted so the
        // screen goes on to start the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        PersonDataActivity data = open(PersonDataActivity.class, null);
        data.findViewById(R.id.header_img).performClick();
        clickText((android.view.ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        Intent camera = forResult(data, 161);
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = forResult(data, 162);
        android.net.Uri cropped = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Writes a 20x20 PNG to the crop's EXTRA_OUTPUT path so the upload that follows has an
        // actual file to send.
        try (java.io.OutputStream out = new java.io.FileOutputStream(cropped.getPath())) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Polls for up to 10 seconds, pumping in 200 ms steps, until the success toast appears.
        for (long end = System.currentTimeMillis() + 10000; !"上传成功".equals(toast()) && System.currentTimeMillis() < end; ) {
            pump(200); // the upload runs on xUtils' own threads
        }
        assertEquals("上传成功", toast());
        // The backend must hold a file under the picUrl that the upload saved on the driver
        // record.
        assertNotNull(backend.file(driver.getString("picUrl")));
    }

    /** The next intent the screen started for that request code, skipping others (permission requests). */
    static Intent forResult(Activity screen, int requestCode) {
        // Each call to getNextStartedActivityForResult removes that entry, so requests that do not
        // match are dropped for good; the loop ends with an AssertionError once the queue is
        // empty.
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == requestCode) {
                return next.intent;
            }
        }
        throw new AssertionError("nothing started for " + requestCode);
    }

    /**
     * Depth-first search that clicks a TextView, or subclass such as a Button, whose text equals
     * the given string; contentEquals is used because getText returns a CharSequence. Nothing
     * happens if no view matches.
     */
    static void clickText(android.view.ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                child.performClick();
                pump(300);
                return;
            } else if (child instanceof android.view.ViewGroup) {
                clickText((android.view.ViewGroup) child, text);
            }
        }
    }

    /**
     * Day totals come from the backend (268.50 yuan, 2 orders); a target of 0 orders is refused,
     * while 5 orders and 300 yuan is saved and shown as progress against today's figures.
     */
    @Test
    public void incomeShowsTheServerTotalsAndSetsATarget() {
        IncomeStatisticsActivity income = open(IncomeStatisticsActivity.class, null);
        assertEquals("268.50", income.totalAmountView.getText().toString());
        assertEquals("2", income.orderCountView.getText().toString());
        income.findViewById(R.id.setting_text).performClick();
        income.targetNumInput.setText("0");
        income.targetAmountInput.setText("300");
        View popup = income.settingPopup.getContentView();
        popup.findViewById(R.id.confirm_text).performClick();
        assertEquals("请输入大于1的整数值", toast());
        income.targetNumInput.setText("5");
        popup.findViewById(R.id.confirm_text).performClick();
        pump(1000);
        assertEquals("2/5单", income.targetOrderView.getText().toString());
        assertEquals("268.50/300元", income.targetAmountView.getText().toString());
        assertTrue(!income.settingPopup.isShowing());

        income.monthRadio.setChecked(true);
        pump(1000);
        // The month total adds the backend's 200.00 for yesterday only when yesterday is in the
        // current month: 268.50 + 200.00 = 468.50, and on the 1st it stays 268.50.
        boolean yesterdayThisMonth = java.time.LocalDate.now().getDayOfMonth() > 1;
        assertEquals(yesterdayThisMonth ? "468.50" : "268.50", income.totalAmountView.getText().toString());
    }

    /**
     * Tile 7 opens the customer-service web page; its URL is matched only by prefix. Its buttons
     * dial the service number and open feedback, and the page's goBack JavaScript interface closes
     * the screen.
     */
    @Test
    public void customerServicePageCallsOpensFeedbackAndGoesBack() {
        PersonCenterActivity centre = open(PersonCenterActivity.class, null);
        clickTile(centre, 7);
        ServiceWebActivity service = open(ServiceWebActivity.class, started(ServiceWebActivity.class));
        assertTrue(shadowOf(service.webView).getLastLoadedUrl()
                .startsWith(backend.baseUrl() + "h5/html/customerService/index.html"));
        service.findViewById(R.id.contact_service_ll).performClick();
        assertEquals("tel:4001234567", shadowOf(service).getNextStartedActivity().getDataString());
        service.findViewById(R.id.problem_feedback_ll).performClick();
        assertNotNull(started(FeedbackActivity.class));
        ((ServiceWebActivity.JsBridge) shadowOf(service.webView).getJavascriptInterface("goBack")).goBack("");
        assertTrue(service.isFinishing());
    }

    @Test
    public void customerServiceBackArrowLeavesThePage() {
        // Runs the same check for ServiceWebActivity and for ServiceWebActivity_, so the back
        // arrow works with either class.
        for (Class<? extends ServiceWebActivity> page : List.of(ServiceWebActivity.class, ServiceWebActivity_.class)) {
            ServiceWebActivity service = open(page, null);
            assertTrue(shadowOf(service.webView).getLastLoadedUrl()
                    .startsWith(backend.baseUrl() + "h5/html/customerService/index.html"));
            JobTests.tap(service.findViewById(R.id.left_img));
            assertTrue(service.isFinishing());
        }
    }

    /**
     * Tile 8 opens feedback; empty content is refused, and the type at adapter position 2 is
     * stored as qaType "5" together with the content.
     */
    @Test
    public void feedbackNeedsTextAndIsStoredWithTheChosenType() {
        PersonCenterActivity centre = open(PersonCenterActivity.class, null);
        clickTile(centre, 8);
        FeedbackActivity feedback = open(FeedbackActivity.class, started(FeedbackActivity.class));
        feedback.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请填写反馈内容", toast());
        // The type list must be laid out before view holders exist to click.
        feedback.recyclerView.measure(0, 0);
        feedback.recyclerView.layout(0, 0, 1000, 500);
        feedback.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        feedback.contentEdit.setText("提现到账太慢");
        feedback.findViewById(R.id.confirm_btn).performClick();
        pump(1000);
        JSONObject row = backend.table("feedbacks").getJSONObject(0);
        assertEquals("5", row.getString("qaType"));
        assertEquals("提现到账太慢", row.getString("content"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void helpCentreSwitchesTabsCallsAndOpensFeedback() {
        // The help centre starts on the page whose param2 is "1"; the pay tab moves the pager to
        // item 2, whose fragment has param2 "3".
        ServerCenterActivity_ help = open(ServerCenterActivity_.class, null);
        assertTrue(helpText(help, "1").contains("发货时付款"));
        help.findViewById(R.id.pay_ll).performClick();
        pump(300);
        assertEquals(2, help.viewPager.getCurrentItem());
        assertTrue(helpText(help, "3").contains("如何进行支付"));
        help.findViewById(R.id.contact_service_ll).performClick();
        assertEquals("tel:4001234567", shadowOf(help).getNextStartedActivity().getDataString());
        help.findViewById(R.id.problem_feedback_ll).performClick();
        assertNotNull(started(FeedbackActivity.class));
    }

    /**
     * Finds the help fragment by its param2 argument and returns the text of its textView; it
     * assumes every fragment has arguments and a created view, and throws AssertionError when none
     * matches.
     */
    static String helpText(ServerCenterActivity help, String page) {
        for (androidx.fragment.app.Fragment f : help.getSupportFragmentManager().getFragments()) {
            if (page.equals(f.getArguments().getString("param2"))) {
                return ((TextView) f.getView().findViewById(R.id.textView)).getText().toString();
            }
        }
        throw new AssertionError("no help page " + page);
    }

    @Test
    public void contactUsSaysItIsInDevelopmentAndGoesBack() {
        // The toast appears as soon as the screen opens, and the back arrow finishes it.
        ConnectUsActivity contact = open(ConnectUsActivity.class, null);
        assertEquals("正在开发", toast());
        contact.findViewById(R.id.left_img).performClick();
        assertTrue(contact.isFinishing());
    }
}
