/*
 * Robolectric tests for the onboarding path: start pages, guide, login, agreements, registration
 * with city choice, password reset, certification, and the signed-in-elsewhere dialog. Each test
 * starts a fresh Backend and grants READ_PHONE_STATE, because login and code requests read the
 * device ID. Screens are built with Robolectric.buildActivity, and navigation is checked through
 * nextScreen, which drains started intents, skips permission requests and waits for server
 * replies. SMS codes and captcha answers are read back from `backend.state`, and popups are found
 * among all shown windows. Each call to nextScreen consumes the intent it returns, so every
 * expected screen must be taken in the order it starts.
 */
package com.calsabex.driver.ui.activity.my;

import static com.calsabex.driver.JobTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.JobTests;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.entity.City;
import com.calsabex.driver.entity.LengthsBean;
import com.calsabex.driver.entity.PersonDto;
import com.calsabex.driver.ui.activity.main.CityPickerActivity;
import com.calsabex.driver.ui.activity.main.DeleteCarDialogActivity;
import com.calsabex.driver.ui.activity.main.MainActivity;
import com.calsabex.driver.ui.activity.main.OrderPoolActivity;
import com.calsabex.driver.ui.activity.other.AdvertisementActivity;
import com.calsabex.driver.ui.activity.other.CheckingActivity;
import com.calsabex.driver.ui.activity.other.GlobalDialogActivity;
import com.calsabex.driver.ui.activity.other.NotAvailableActivity;
import com.calsabex.driver.ui.activity.other.WelcomeActivity;
import com.calsabex.driver.ui.activity.other.WelcomeGuideActivity;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.server.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;

/** Start pages, guide, login, agreements, register, city, password reset, certification. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    /**
     * Created afresh in setUp. Tests edit its records and settings to steer what the screens
     * receive.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // the login and captcha paths read the IMEI through the permission request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    // ---- helpers ----

    /** The next screen the app starts (waits for the server's reply first). */
    private static Intent nextScreen() {
        // A one-element array lets the lambda store the intent, because locals captured by lambdas
        // must be effectively final.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = startedSkippingPermissions()) != null);
        // This fails with a message if the wait ends with no intent found.
        assertNotNull("no screen started", next[0]);
        return next[0];
    }

    /** The next started intent; permission requests (the app asks on most screens) are passed over. */
    private static Intent startedSkippingPermissions() {
        Intent next;
        // Removes intents from the queue until it finds one that is not a permission request, or
        // until the queue is empty, in which case null is returned.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()));
        return next;
    }

    private static void assertScreen(Class<?> expected, Intent started) {
        // Compared by class name, because the intent's component holds only the name.
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }

    /** The latest toast's text (blankj's ToastUtils writes it into the toast's own view). */
    private static String toast() {
        // Idling the main looper first lets toasts that are already posted be shown before the
        // text is read.
        ShadowLooper.idleMainLooper();
        return JobTests.toast();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A view of the popups on screen (dialogs and PopupWindows are separate windows); waits for it to show. */
    private static View popupView(int id) {
        // The same one-element array trick as nextScreen, with a failure if the wait ends with no
        // popup found.
        View[] found = new View[1];
        until(() -> (found[0] = shownPopupView(id)) != null);
        if (found[0] == null) {
            throw new AssertionError("no popup with view " + id);
        }
        return found[0];
    }

    private static View shownPopupView(int id) {
        // Dialogs and popups are separate window roots, so every root the window manager holds is
        // searched, and only roots currently shown count.
        Object wm = RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        for (View root : ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            if (root.isShown() && root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        // As a fallback the latest PopupWindow is used, but only while it is showing. Otherwise
        // null is returned, so the caller keeps waiting.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView().findViewById(id) : null;
    }

    private String smsCode(String type, String tel) {
        // The key is the type, a colon and the phone, for example "register:" plus the number. The
        // smsCodes object may be missing until the first code is sent, hence both checks.
        until(() -> backend.state.getJSONObject("smsCodes") != null
                && backend.state.getJSONObject("smsCodes").getString(type + ":" + tel) != null);
        return backend.state.getJSONObject("smsCodes").getString(type + ":" + tel);
    }

    private LoginActivity login(String phone, String password, boolean agree) {
        // Every call builds a new LoginActivity, so repeated logins in one test each start from a
        // clean form.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.phone_num, phone);
        type(a, R.id.password, password);
        ((CheckBox) a.findViewById(R.id.cb_license)).setChecked(agree);
        a.findViewById(R.id.login_btn).performClick();
        return a;
    }

    // ---- start pages and guide ----

    @Test
    public void startPageAdvertisementOpensAdPageAndThenLogin() {
        // Setting is_first to false skips the guide, so WelcomeActivity goes on to the
        // advertisement.
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "is_first", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent ad = nextScreen();
        assertScreen(AdvertisementActivity.class, ad);

        // Built from the started intent so the advertisement keeps the extras it was started with.
        AdvertisementActivity a = Robolectric.buildActivity(AdvertisementActivity.class, ad).setup().get();
        a.findViewById(R.id.mImageView).performClick();
        Intent page = nextScreen();
        assertScreen(WebViewActivity.class, page);
        // The ad's page URL is the Backend base URL plus a fixed path.
        assertEquals(backend.baseUrl() + "h5/activity/spring.html", page.getStringExtra("Url"));

        // The countdown button skips the ad: it starts login and finishes itself.
        a.findViewById(R.id.count_down).performClick();
        assertScreen(LoginActivity.class, nextScreen());
        assertTrue(a.isFinishing());
    }

    @Test
    public void guideStartsLogin() {
        WelcomeGuideActivity a = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        a.findViewById(R.id.guide_start).performClick();
        assertScreen(LoginActivity.class, nextScreen());
    }

    // ---- login and agreements ----

    @Test
    public void loginRoutesByServerStateAndStoresSession() {
        // Routing depends on the driver's Backend record: driver 1 goes to the order pool, and the
        // token and password are stored.
        login("13800000001", "123456", true);
        assertScreen(OrderPoolActivity.class, nextScreen());
        assertEquals(backend.find("drivers", "id", 1).getString("token"),
                SharedPrefUtil.getValue(RuntimeEnvironment.getApplication(), "Token", ""));
        assertEquals("123456", SharedPrefUtil.getValue(RuntimeEnvironment.getApplication(), "PassWord", ""));

        // Driver 2 lands on MainActivity, and after its status is set to 3 in place, its next
        // login goes to account closure.
        login("13800000002", "654321", true);
        assertScreen(MainActivity.class, nextScreen());

        backend.find("drivers", "id", 2).put("status", 3);
        login("13800000002", "654321", true);
        assertScreen(AccountClosureActivity.class, nextScreen());
    }

    @Test
    public void loginRefusesWrongPasswordEmptyPhoneAndUnreadAgreement() {
        login("13800000001", "000000", true);
        // The wrong password is refused by the server, so the test waits for the error toast.
        until(() -> "用户名或密码错误".equals(toast()));
        assertEquals("用户名或密码错误", toast());

        // An empty phone is refused before any request, so idling the looper is enough.
        login("", "123456", true);
        ShadowLooper.idleMainLooper();
        assertEquals("请输入手机号码", toast());

        login("13800000001", "123456", false);
        ShadowLooper.idleMainLooper();
        assertEquals("请先阅读并同意《司机服务协议》《隐私政策》!", toast());
        // No screen is started after either refusal.
        assertNull(startedSkippingPermissions());
    }

    @Test
    public void agreementAndPrivacyOpenInWebView() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.tv_privacy_policy).performClick();
        Intent privacy = nextScreen();
        // The privacy link passes its URL as an extra, and the agreement's WebView is built to
        // check that it loads that URL exactly.
        assertEquals(ApiEndpoints.privacyPolicyUrl, privacy.getStringExtra("Url"));
        a.findViewById(R.id.tv_license).performClick();
        Intent agreement = nextScreen();

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        WebView view = web.findViewById(R.id.mWebView);
        assertEquals(ApiEndpoints.driverAgreementUrl, shadowOf(view).getLastLoadedUrl());
    }

    // ---- register, city ----

    @Test
    public void registerWithSmsCodeAndCityThenLogInWithChosenPassword() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.phone_et, "13900000009");
        // Asking for a code makes the Backend record one, which smsCode reads back.
        a.findViewById(R.id.code_text).performClick();
        type(a, R.id.code_et, smsCode("register", "13900000009"));
        type(a, R.id.password_et, "abc12345");

        a.findViewById(R.id.city_text).performClick();
        Intent pick = nextScreen();
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        type(picker, R.id.et_search, "杭");
        ListView results = picker.findViewById(R.id.listview_search_result);
        until(() -> results.getAdapter().getCount() > 0);
        results.performItemClick(null, 0, 0);
        // The picker's result is delivered to the register screen by hand, because the test builds
        // the two screens separately.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("杭州市", ((TextView) a.findViewById(R.id.city_text)).getText().toString());

        ((CheckBox) a.findViewById(R.id.cb_license)).setChecked(true);
        a.findViewById(R.id.save_btn).performClick();
        assertScreen(MainActivity.class, nextScreen());
        // The chosen city is saved on the newly created driver record.
        JSONObject driver = backend.find("drivers", "tel", "13900000009");
        assertEquals("杭州市", driver.getString("bizCityName"));

        // Logging in with the password chosen at registration reaches MainActivity.
        login("13900000009", "abc12345", true);
        assertScreen(MainActivity.class, nextScreen());
    }

    @Test
    public void registerRefusesTakenPhoneAndWrongCode() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.phone_et, "13800000001");
        a.findViewById(R.id.code_text).performClick();
        // A phone that is already registered is refused when the code is requested.
        until(() -> "该手机号已注册".equals(toast()));
        assertEquals("该手机号已注册", toast());

        type(a, R.id.phone_et, "13900000008");
        // No code was requested for this phone, so "000000" is refused at save.
        type(a, R.id.code_et, "000000");
        type(a, R.id.password_et, "abc12345");
        a.findViewById(R.id.city_text).performClick();
        // A hand-made picker result carries only the PICKED_CITY extra.
        shadowOf(a).receiveResult(nextScreen(), Activity.RESULT_OK,
                new Intent().putExtra("PICKED_CITY", "上海市"));
        ((CheckBox) a.findViewById(R.id.cb_license)).setChecked(true);
        a.findViewById(R.id.save_btn).performClick();
        until(() -> "短信验证码错误".equals(toast()));
        assertEquals("短信验证码错误", toast());
        // A refused registration creates no driver record.
        assertNull(backend.find("drivers", "tel", "13900000008"));
    }

    @Test
    public void rentCarShortcutLogsClicksAndOpensTeamPage() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The button becomes visible only after an asynchronous load, so the test waits for it
        // first.
        until(() -> a.findViewById(R.id.rent_car_btn).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.rent_car_btn).performClick();
        // The button asks for confirmation in a popup before the page opens.
        popupView(R.id.confirm_btn).performClick();
        Intent team = nextScreen();
        assertScreen(WebViewActivity.class, team);
        assertEquals("地上铁租车", team.getStringExtra("Title"));
        assertEquals(backend.baseUrl() + "h5/dstcar/index.html", team.getStringExtra("Url"));
        // The click is written to the dstClicks table, and the row at index 1 carries explain "1".
        assertEquals("1", backend.table("dstClicks").getJSONObject(1).getString("explain"));
    }

    @Test
    public void cityListShowsOnlyOpenCitiesForRegistration() {
        // CITY_TYPE 1 asks for the registration city list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityPickerActivity.class).putExtra("CITY_TYPE", 1);
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, intent).setup().get();
        ListView all = picker.findViewById(R.id.listview_all_city);
        // The test waits for more than one entry, so that the full list has loaded before its size
        // is kept.
        until(() -> all.getAdapter().getCount() > 1);
        int listed = all.getAdapter().getCount();
        type(picker, R.id.et_search, "州");
        ListView results = picker.findViewById(R.id.listview_search_result);
        until(() -> results.getAdapter().getCount() > 0);
        // 广州市 and 苏州市 (status 2) are not offered
        assertEquals(1, results.getAdapter().getCount());
        // a later search shows its own city, not the first one's nor an empty list
        type(picker, R.id.et_search, "上");
        // The wait also checks the city name, so a stale result from the first search cannot pass.
        until(() -> results.getAdapter().getCount() == 1 && "上海市".equals(((City) results.getAdapter().getItem(0)).getName()));
        // the search leaves the full list as it was, and the picked city comes back with its id
        assertEquals(listed, all.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        assertEquals("上海市", shadowOf(picker).getResultIntent().getStringExtra("PICKED_CITY"));
        // The result carries the picked city's name and its id 2.
        assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("CityId", 0));
    }

    // ---- reset password ----

    @Test
    public void resetPasswordWithCaptchaAndSmsCode() {
        // With captchaRequired on, asking for a code first shows the captcha popup.
        backend.state.getJSONObject("settings").put("captchaRequired", true);
        ResetPwdsActivity a = Robolectric.buildActivity(ResetPwdsActivity.class).setup().get();
        type(a, R.id.phone_et, "13800000001");
        a.findViewById(R.id.code_text).performClick();
        until(() -> a.captchaPopup.isShowing() && a.captchaImage.getDrawable() != null); // the image's code counts
        // The first captcha key is taken; it is the one this test's request created.
        String key = backend.state.getJSONObject("captchas").keySet().iterator().next();
        ((EditText) popupView(R.id.captcha_et)).setText(backend.state.getJSONObject("captchas").getString(key));
        popupView(R.id.confirm_captcha_btn).performClick();
        until(() -> "验证码已发送".equals(toast()));
        // Reset codes are stored under the updatePwd type.
        type(a, R.id.code_et, smsCode("updatePwd", "13800000001"));

        type(a, R.id.password_et, "newpass1");
        type(a, R.id.confirm_et, "newpass2");
        a.findViewById(R.id.save_btn).performClick();
        // Mismatched passwords are caught locally, and nothing is sent.
        assertEquals("输入两次密码不一致！", toast());

        type(a, R.id.confirm_et, "newpass1");
        a.findViewById(R.id.save_btn).performClick();
        // A successful reset returns to login, saves the new password on driver 1 and stores the
        // phone as UserName.
        assertScreen(LoginActivity.class, nextScreen());
        assertEquals("newpass1", backend.find("drivers", "id", 1).getString("password"));
        assertEquals("13800000001", SharedPrefUtil.getValue(RuntimeEnvironment.getApplication(), "UserName", ""));
    }

    // ---- certification ----

    @Test
    public void perfectDataChecksIdCardThenOpensVehicleStep() {
        // SubmitType 1 is passed on unchanged to the PersonDto below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectDataActivity.class).putExtra("SubmitType", 1);
        PerfectDataActivity a = Robolectric.buildActivity(PerfectDataActivity.class, intent).setup().get();
        type(a, R.id.chinese_name, "李明");
        // A four-character ID number is refused with a toast before the next step.
        type(a, R.id.id_card, "1234");
        type(a, R.id.emergeContactEt, "李华");
        type(a, R.id.emergeContactTelEt, "13700000000");
        a.findViewById(R.id.save_btn).performClick();
        assertEquals("请填写正确的身份证号", toast());

        type(a, R.id.id_card, "31010119900101001x");
        a.findViewById(R.id.save_btn).performClick();
        Intent next = nextScreen();
        assertScreen(AddVehicleActivity.class, next);
        PersonDto person = (PersonDto) next.getSerializableExtra("PersonDto");
        // The lowercase final x is stored in upper case in the PersonDto handed to the vehicle
        // step.
        assertEquals("31010119900101001X", person.getIdCard());
        assertEquals(1, person.getSubmitType());
    }

    @Test
    public void vehicleAuditSubmissionPutsDriverUnderReview() throws Exception {
        // The returned record is read at the end to check skipPage after submission.
        JSONObject driver = JobTests.signIn(backend, 2);
        PersonDto person = new PersonDto();
        person.setChineseName("李明");
        person.setIdCard("310101199001010011");
        person.setSubmitType(1);
        // One temporary file with three arbitrary bytes serves as all three photos.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        person.setDrivingLicenseFile(photo);
        person.setDriverLicenseFile(photo);
        person.setDriver45files(photo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddVehicleActivity.class).putExtra("PersonDto", person);
        AddVehicleActivity a = Robolectric.buildActivity(AddVehicleActivity.class, intent).setup().get();

        AdapterView<?> grid = a.findViewById(R.id.vehicle_list_gv);
        // The test waits for the two vehicle categories to load before picking one.
        until(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        Intent lengths = nextScreen();
        LengthsBean length = new LengthsBean();
        length.setLength("3.2");
        length.setShowLength("3.2米");
        length.setVehicleType(2);
        // A length result built by hand stands in for the length screen's reply.
        Intent picked = new Intent().putExtra("LengthsBean", length)
                .putExtra("specificationIds", "1").putExtra("specificationName", "厢式");
        shadowOf(a).receiveResult(lengths, Activity.RESULT_OK, picked);
        type(a, R.id.carNumType, "蓝牌");
        type(a, R.id.car_num, "沪A12345");
        // another category whose length screen is cancelled is not sent with the first one's length
        grid.performItemClick(null, 0, 0);
        // Cancelling the second category's length screen leaves the form without a length for it,
        // so the save below is refused.
        shadowOf(a).receiveResult(nextScreen(), Activity.RESULT_CANCELED, null);
        a.findViewById(R.id.save_btn).performClick();
        assertEquals("请选择车型", toast());
        // Picking category 1 again with its length makes the save go through.
        grid.performItemClick(null, 1, 1);
        shadowOf(a).receiveResult(nextScreen(), Activity.RESULT_OK, picked);
        a.findViewById(R.id.save_btn).performClick();

        assertScreen(MainActivity.class, nextScreen());
        // Submission sets skipPage to 2 and stores the plate and category on the driver's vehicle.
        assertEquals(2, driver.getIntValue("skipPage"));
        JSONObject vehicle = backend.find("vehicles", "driverId", 2);
        assertEquals("沪A12345", vehicle.getString("license"));
        assertEquals("2", vehicle.getString("categoryId"));
    }

    @Test
    public void checkingScreenLeavesForPoolOnApproval() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckingActivity.class).putExtra("INTENT_FROM", 1);
        CheckingActivity a = Robolectric.buildActivity(CheckingActivity.class, intent).setup().get();
        // Started with INTENT_FROM 1, the screen hides its back button.
        assertEquals(View.GONE, a.findViewById(R.id.left_img).getVisibility());
        // Event 181 starts no screen, while event 180 leads to the order pool.
        EventBus.getDefault().post(new EventMessage(181));
        assertNull(startedSkippingPermissions());
        EventBus.getDefault().post(new EventMessage(180));
        assertScreen(OrderPoolActivity.class, nextScreen());
    }

    @Test
    public void notAvailableNamesTheCityAndDialsService() {
        // The stored business city is named in the screen's message.
        AppPrefs.setBizCityName("广州市");
        NotAvailableActivity a = Robolectric.buildActivity(NotAvailableActivity.class).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.textView)).getText().toString().startsWith("当前广州市未开通"));
        a.findViewById(R.id.making_call).performClick();
        // The call button starts a dial intent.
        assertEquals(Intent.ACTION_DIAL, nextScreen().getAction());
    }

    @Test
    public void noCarPromptOpensDataResubmission() {
        DeleteCarDialogActivity a = Robolectric.buildActivity(DeleteCarDialogActivity.class).setup().get();
        a.findViewById(R.id.add_car_btn).performClick();
        Intent next = nextScreen();
        assertScreen(PerfectDataActivity.class, next);
        // The add-car button reopens data entry with SubmitType 2 and finishes the prompt.
        assertEquals(2, next.getIntExtra("SubmitType", 0));
        assertTrue(a.isFinishing());
    }

    // ---- signed in elsewhere ----

    @Test
    public void kickedOutDialogLogsOutAndReopensLogin() {
        // A logged-in state and a stored password are set so the dialog has something to clear.
        SharedPrefUtil.setLogin(RuntimeEnvironment.getApplication(), true);
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "PassWord", "123456");
        GlobalDialogActivity.launch(RuntimeEnvironment.getApplication());
        Intent dialog = nextScreen();
        Robolectric.buildActivity(GlobalDialogActivity.class, dialog).setup();
        // Building the dialog already marks the app as logged out.
        assertFalse(SharedPrefUtil.isLogin(RuntimeEnvironment.getApplication()));
        // Confirming reopens login, and the stored password is emptied.
        popupView(R.id.positiveButton).performClick();
        assertScreen(LoginActivity.class, nextScreen());
        assertEquals("", SharedPrefUtil.getValue(RuntimeEnvironment.getApplication(), "PassWord", ""));
    }
}
