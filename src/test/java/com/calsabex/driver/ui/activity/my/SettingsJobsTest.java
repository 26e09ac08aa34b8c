/*
 * Drives the driver app's settings screens under Robolectric against an in-process Backend and
 * checks both what each screen shows and what it changes in the driver's server record. setUp
 * starts a fresh Backend for every test and signs in driver 1. Screens are opened with
 * JobTests.open and driven through click and type, which pump the main looper after each action so
 * that replies, toasts and started screens exist before the asserts run. Results are read back
 * through started, toast, Robolectric shadows and the driver JSONObject. That object reflects
 * later server-side changes, which the password tests rely on.
 */
package com.calsabex.driver.ui.activity.my;

import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.toast;
import static com.calsabex.driver.JobTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.core.util.PasswordEncoder;
import com.calsabex.driver.JobTests;
import com.calsabex.driver.R;
import com.calsabex.driver.ui.activity.wallet.BalanceDetailActivity;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.widget.UpdateCustomDialog;
import com.calsabex.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Settings hub, log out, passwords, about us, charging standards and web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Recreated for every test by setUp; its baseUrl is the root from which h5 builds the page
     * addresses the screens are expected to open.
     */
    Backend backend;
    JSONObject driver;
    Context app;

    @Before
    public void setUp() {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Driver 1 is the default account and already has a pay password; tests that need an
        // account without one call signIn(2) themselves.
        driver = signIn(1);
    }

    /**
     * Also copies the driver's bizCityName into the "CityName" preference, so screens opened
     * afterwards see that driver's city; calling it again replaces the session for every screen
     * opened after it.
     */
    JSONObject signIn(int id) {
        JSONObject d = JobTests.signIn(backend, id);
        SharedPrefUtil.putValue(app, "CityName", d.getString("bizCityName"));
        return d;
    }

    /**
     * Pumps 1500 ms after the click so that any request the click sends, and whatever screen or
     * toast follows the reply, is handled before the caller asserts.
     */
    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        pump(1500);
    }

    /**
     * Setting the text fires the field's text watchers; the pay-password screens act on a full
     * entry by themselves, so several tests below submit by typing alone, with no button press.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        pump(1500);
    }

    /**
     * Joins the base URL, "h5/" and the path with no separator added, matching the addresses the
     * settings entries and web pages put in their intents.
     */
    String h5(String path) {
        return backend.baseUrl() + "h5/" + path;
    }

    @Test
    public void settingsHubShowsVersionAndOpensEachEntry() {
        SettingActivity s = open(SettingActivity.class, null);
        // Only the fixed prefix up to "v" is checked, so the test does not depend on the app's
        // version number.
        assertTrue(((TextView) s.findViewById(R.id.current_version)).getText().toString().startsWith("当前版本：v"));
        click(s, R.id.abort_us);
        // started returns null when no screen of that class was launched, so each assertNotNull
        // proves that the click navigated.
        assertNotNull(started(AbortActivity.class));
        click(s, R.id.charging_standards);
        assertNotNull(started(CostStandardActivity.class));
        click(s, R.id.password_setting);
        assertNotNull(started(PasswordSettingActivity.class));
        click(s, R.id.insurance_agreement);
        assertNotNull(started(InsuranceAgreementActivity.class));
        click(s, R.id.driver_rules);
        // Three entries all open WebViewActivity and differ only in the Url extra; the Title extra
        // is checked only for the privacy policy.
        assertEquals(h5("html/code-provision/index.html"), started(WebViewActivity.class).getStringExtra("Url"));
        click(s, R.id.user_agreement);
        assertEquals(h5("html/driver-agreement/index.html"), started(WebViewActivity.class).getStringExtra("Url"));
        click(s, R.id.rivacy_policy);
        Intent privacy = started(WebViewActivity.class);
        assertEquals(h5("html/driver-privacy-policy/index.html"), privacy.getStringExtra("Url"));
        assertEquals(s.getString(R.string.title_privacy_policy), privacy.getStringExtra("Title"));
        // check update: the stand-in offers a newer version
        click(s, R.id.check_update);
        // The latest dialog is an UpdateCustomDialog only if the update check finished within the
        // click's pump.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateCustomDialog);
    }

    @Test
    public void logOutAsksThenClearsSessionAndOpensLogin() {
        SettingActivity s = open(SettingActivity.class, null);
        // save_btn is the log-out button here; the first tap only opens a confirmation dialog.
        click(s, R.id.save_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The token is still stored while the dialog is open, which proves that nothing is cleared
        // before confirmation.
        assertNotNull(SharedPrefUtil.getValue(app, "Token", null));
        dialog.findViewById(R.id.positiveButton).performClick();
        pump(1500);
        assertNotNull(started(LoginActivity.class));
        // Both the stored token and the isLogin flag must be cleared; a stale token alone would
        // leave the app looking signed in.
        assertNull(SharedPrefUtil.getValue(app, "Token", null));
        assertFalse(SharedPrefUtil.isLogin(app));
    }

    @Test
    public void passwordHubChoosesSetOrChangeByServerState() {
        PasswordSettingActivity hub = open(PasswordSettingActivity.class, null);
        // The label and the payment_code target follow the server's pay-password state: driver 1
        // gets "修改" and the verify-old screen ModifyPayPwdsActivity, driver 2 gets "去设置" and the
        // set-new screen ModifyPayPwdActivity.
        assertEquals("修改", ((TextView) hub.findViewById(R.id.setting_pwd)).getText().toString());
        click(hub, R.id.payment_code);
        assertNotNull(started(ModifyPayPwdsActivity.class));
        click(hub, R.id.password_modify);
        assertNotNull(started(ModifyPwdActivity.class));
        signIn(2);
        // The hub is opened again after switching drivers because it reads the server state when
        // it opens.
        hub = open(PasswordSettingActivity.class, null);
        assertEquals("去设置", ((TextView) hub.findViewById(R.id.setting_pwd)).getText().toString());
        click(hub, R.id.payment_code);
        assertNotNull(started(ModifyPayPwdActivity.class));
    }

    /**
     * Fills old, new and confirm in that order, then submits; each field change is pumped on its
     * own.
     */
    void fillLoginPasswords(ModifyPwdActivity a, String old, String neu, String confirm) {
        type(a, R.id.old_pwd, old);
        type(a, R.id.new_pwd, neu);
        type(a, R.id.confirm_pwd, confirm);
        click(a, R.id.confirm_btn);
    }

    @Test
    public void changeLoginPasswordNeedsTheOldOneThenReturnsToLogin() {
        ModifyPwdActivity a = open(ModifyPwdActivity.class, null);
        // Order of checks: a mismatch with a correct old password, then a wrong old password with
        // matching new ones, and only the valid triple reaches LoginActivity.
        fillLoginPasswords(a, "123456", "777777", "888888");
        assertEquals("新密码和确认密码不一致", toast());
        fillLoginPasswords(a, "000000", "777777", "777777");
        assertEquals("原密码错误", toast());
        assertNull(started(LoginActivity.class));
        fillLoginPasswords(a, "123456", "777777", "777777");
        assertNotNull(started(LoginActivity.class));
        // The server keeps the new password only as its PasswordEncoder hash under passwordMd5 and
        // leaves the plain "password" field empty.
        assertEquals(PasswordEncoder.encode("777777"), driver.getString("passwordMd5"));
        assertNull(driver.getString("password"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void setPayPasswordWhenNoneIsSet() {
        JSONObject second = signIn(2);
        ModifyPayPwdActivity a = open(ModifyPayPwdActivity.class, null);
        View field = a.findViewById(R.id.passwordInputView);
        tap(field);
        assertTrue("six digit boxes in a row", field.getWidth() > 3 * field.getHeight());
        // Three digits are rejected with a toast and nothing is stored; six digits are stored as a
        // hash and the screen finishes.
        type(a, R.id.passwordInputView, "123");
        click(a, R.id.confirm_btn);
        assertEquals("请输入6位数密码", toast());
        assertNull(second.getString("payPwd"));
        type(a, R.id.passwordInputView, "246810");
        click(a, R.id.confirm_btn);
        assertEquals(PasswordEncoder.encode("246810"), second.getString("payPwd"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void changePayPasswordVerifiesTheOldOneFirst() {
        ModifyPayPwdsActivity verify = open(ModifyPayPwdsActivity.class, null);
        // No confirm button: a wrong six-digit entry toasts, and the right one starts
        // ModifyPayPwd2Activity with the old password in the OldPassWord extra.
        type(verify, R.id.passwordInputView, "111111");
        assertEquals("支付密码错误", toast());
        assertNull(started(ModifyPayPwd2Activity.class));
        type(verify, R.id.passwordInputView, "123456");
        Intent next = started(ModifyPayPwd2Activity.class);
        assertEquals("123456", next.getStringExtra("OldPassWord"));
        // Opened with the intent that was actually started, so the old password reaches it. The
        // new entry is saved as a hash and both the change and the verify screens finish.
        ModifyPayPwd2Activity change = open(ModifyPayPwd2Activity.class, next);
        type(change, R.id.passwordInputView, "135790");
        assertEquals(PasswordEncoder.encode("135790"), driver.getString("payPwd"));
        assertTrue(change.isFinishing());
        assertTrue(verify.isFinishing());
    }

    @Test
    public void generatedScreensWireTheViewsTheyInflateAgain() {
        // The underscore subclasses are opened in place of the base screens and must wire the same
        // views: one entry click and the whole pay-password change are repeated through them.
        SettingActivity s = open(SettingActivity_.class, null);
        click(s, R.id.insurance_agreement);
        assertNotNull(started(InsuranceAgreementActivity.class));
        ModifyPayPwdsActivity verify = open(ModifyPayPwdsActivity_.class, null);
        type(verify, R.id.passwordInputView, "123456");
        ModifyPayPwd2Activity change = open(ModifyPayPwd2Activity_.class, started(ModifyPayPwd2Activity.class));
        type(change, R.id.passwordInputView, "135790");
        assertEquals(PasswordEncoder.encode("135790"), driver.getString("payPwd"));
    }

    @Test
    public void forgotPayPasswordResetsWithTheSmsCode() {
        ModifyPayPwdsActivity verify = open(ModifyPayPwdsActivity.class, null);
        click(verify, R.id.forget_pwd);
        // forget_pwd starts the reset screen, which is opened with that intent and shows driver
        // 1's phone number.
        ModifyPayPwd3Activity reset = open(ModifyPayPwd3Activity.class, started(ModifyPayPwd3Activity.class));
        assertEquals("13800000001", ((TextView) reset.findViewById(R.id.phone_text)).getText().toString());
        click(reset, R.id.code_text);
        // code_text asks the backend for an SMS code; the backend keeps it in state.smsCodes under
        // "updatePayPwd:" followed by the phone number, where the test reads it.
        String code = backend.state.getJSONObject("smsCodes").getString("updatePayPwd:13800000001");
        assertNotNull(code);
        type(reset, R.id.passwordInputView, "975310");
        // Prefixing "x" makes a wrong code that must be refused before the exact code is accepted.
        type(reset, R.id.code_et, "x" + code);
        click(reset, R.id.confirm_btn);
        assertEquals("验证码错误", toast());
        type(reset, R.id.code_et, code);
        click(reset, R.id.confirm_btn);
        assertEquals(PasswordEncoder.encode("975310"), driver.getString("payPwd"));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void aboutUsCopiesContactsAndOpensOfficialSite() {
        AbortActivity about = open(AbortActivity.class, null);
        // A long press on the email copies it to the clipboard and toasts; the clipboard text is
        // read back from the system service.
        about.findViewById(R.id.tv_email).performLongClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@delivery.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        click(about, R.id.tv_official_site);
        OfficialSiteActivity site = open(OfficialSiteActivity.class, started(OfficialSiteActivity.class));
        assertEquals("http://www.delivery.example", shadowOf((WebView) site.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void chargingStandardsShowTheCitysPricesPerBusiness() {
        CostStandardActivity cost = open(CostStandardActivity.class, new Intent(app, CostStandardActivity.class));
        // The city label shows driver 1's city, which signIn wrote to preferences.
        assertEquals("杭州市", ((TextView) cost.findViewById(R.id.right_text)).getText().toString());
        com.google.android.material.tabs.TabLayout tabs = cost.findViewById(R.id.mTabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("小面包车", tabs.getTabAt(0).getText().toString());
        // The first tab is selected on open, so the flag-fall price and list count are those of
        // the first business.
        assertEquals("45.0元", ((TextView) cost.findViewById(R.id.flagFallPrice)).getText().toString());
        assertEquals(2, ((android.widget.ListView) cost.findViewById(R.id.mListView)).getAdapter().getCount());
        ((android.widget.RadioButton) cost.findViewById(R.id.share_rb)).setChecked(true);
        pump(1500);
        // Checking share_rb loads the carpool figures: a 50.0kg weight coefficient and one row in
        // the second list.
        assertEquals("50.0kg", ((TextView) cost.findViewById(R.id.weightCoefficient)).getText().toString());
        assertEquals(1, ((android.widget.ListView) cost.findViewById(R.id.mListViewForScrollView)).getAdapter().getCount());
        // express is not open in this city: the server refuses and the carpool figures stay
        ((android.widget.RadioButton) cost.findViewById(R.id.express_rb)).setChecked(true);
        pump(1500);
        assertEquals("50.0kg", ((TextView) cost.findViewById(R.id.weightCoefficient)).getText().toString());
    }

    @Test
    public void agreementAndRulesPagesLoadTheirDocuments() throws Exception {
        InsuranceAgreementActivity insurance = open(InsuranceAgreementActivity.class, null);
        // The insurance page loads from the backend's h5 folder, while the driver rules come from
        // an asset bundled with the app. That asset is read directly to make sure it holds the
        // rules text.
        assertEquals(h5("agreement/Insurance-agreement.html"), lastUrl(insurance));
        DriverRulesActivity rules = open(DriverRulesActivity.class, null);
        assertEquals("file:///android_asset/web/driver-rules.html", lastUrl(rules));
        assertTrue(new String(app.getAssets().open("web/driver-rules.html").readAllBytes(), "UTF-8").contains("司机守则"));
        UserAgreementActivity_ agreement = open(UserAgreementActivity_.class, null);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.title_name)).getText().toString());
        // left_img is the title bar's back control and finishes the screen.
        click(agreement, R.id.left_img);
        assertTrue(agreement.isFinishing());
    }

    /**
     * Finds the WebView by walking the whole window instead of by id, so one helper serves screens
     * whose WebView ids differ.
     */
    static String lastUrl(Activity a) {
        WebView web = findWebView(a.getWindow().getDecorView());
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree has none.
     */
    static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void webPageBridgeAndPhoneLinks() throws Exception {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("Url", h5("html/code-provision/index.html"));
        WebViewActivity page = open(WebViewActivity.class, intent);
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals(h5("html/code-provision/index.html"), shadowOf(web).getLastLoadedUrl());
        // tel: links go to the dialer, other links stay in the page
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000");
        // getNextStartedActivity removes the dial intent from the queue; its data must be exactly
        // the tel URI the page asked for.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
        // A non-tel link is loaded into the same WebView rather than handed to another screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, h5("html/driver-agreement/index.html"));
        assertEquals(h5("html/driver-agreement/index.html"), shadowOf(web).getLastLoadedUrl());
        // The interfaces registered as "share", "toBalance" and "goBack" are all JsBridge; share
        // toasts its four arguments joined by spaces.
        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("share");
        bridge.share("1", "10", "券", "说明");
        pump(1500);
        assertEquals("1 10 券 说明", toast());
        ((WebViewActivity.JsBridge) shadowOf(web).getJavascriptInterface("toBalance")).toBalance("");
        // toBalance opens the balance details and finishes the page, so a second page is opened to
        // exercise goBack.
        assertNotNull(started(BalanceDetailActivity.class));
        assertTrue(page.isFinishing());
        WebViewActivity other = open(WebViewActivity.class, intent);
        ((WebViewActivity.JsBridge) shadowOf(findWebView(other.getWindow().getDecorView())).getJavascriptInterface("goBack")).goBack("");
        assertTrue(other.isFinishing());
    }
}
