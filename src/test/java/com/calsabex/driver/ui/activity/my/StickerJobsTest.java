/*
 * Drives the sticker flow under Robolectric against an in-process Backend: applying for a sticker,
 * uploading audit photos, the checking and in-use pages, reimbursement requests and records, and
 * the push, message and web links into the flow. Which screen opens depends on the pageNo of
 * driver 1's row in the backend "stickers" table. Tests therefore seed that row with sticker, or
 * edit it through backend.find, before they act, then read which screen started and with which
 * extra. Photos go through pickPhoto, which answers the app's popup and its activity-for-result
 * call with a real PNG file. Server round trips are awaited with pump, or with until where a
 * condition can be polled, before backend rows are checked.
 */
package com.calsabex.driver.ui.activity.my;

import static com.calsabex.driver.JobTests.field;
import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.signIn;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.toast;
import static com.calsabex.driver.JobTests.until;
import static com.calsabex.driver.ui.activity.my.PersonJobsTest.clickTile;
import static com.calsabex.driver.ui.activity.my.PersonJobsTest.forResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.ui.activity.other.ActivitDetailActivity;
import com.calsabex.driver.ui.activity.other.MessageListActivity;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

/** Sticker application, photos for audit, in use, reimbursement, records, explanation. */
@RunWith(RobolectricTestRunner.class)
public class StickerJobsTest {

    /**
     * Recreated for every test; setUp signs in driver 1, whose sticker and reimbursement rows the
     * tests seed and inspect.
     */
    Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        signIn(backend, 1);
    }

    /**
     * Adds driver 1's sticker row on vehicle 1 with the given pageNo, stored as a string, and an
     * empty tip; with no row the driver has never applied.
     */
    void sticker(String pageNo) {
        backend.table("stickers").add(new JSONObject().fluentPut("driverId", 1).fluentPut("vehicleId", 1)
                .fluentPut("pageNo", pageNo).fluentPut("tip", ""));
    }

    /** Taps a photo slot and answers the screen's popup choice: the camera, or the album with a picked file. */
    static void pickPhoto(Activity screen, int slot, boolean camera) throws Exception {
        // Grants the camera and storage permissions up front so the picker does not stop at a
        // permission request. The next line empties FileProvider's static sCache so the provider's
        // path setup is rebuilt from this test's application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((java.util.Map<?, ?>) field(FileProvider.class, "sCache", null)).clear();
        screen.findViewById(slot).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(camera ? R.id.item_popupwindows_camera : R.id.item_popupwindows_Photo).performClick();
        pump(300);
        // forResult returns the intent the screen started for a result: request code 10001 for the
        // camera, 10002 for the album.
        Intent asked = forResult(screen, camera ? 10001 : 10002);
        // The camera branch writes where ImagePicker's photoPath points, where the screen will
        // look. The album branch writes a cache file and returns its URI as the result data.
        File photo = camera ? new File((String) field(ImagePicker.class, "photoPath", ImagePicker.getInstance()))
                : new File(screen.getCacheDir(), "album.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            // A real 20x20 PNG is written, so the screen receives a decodable image and the upload
            // carries actual file bytes.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera result carries no data intent, as the screen already knows the file path; the
        // album result carries the file URI.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(photo)));
        pump(300);
    }

    @Test
    public void personalCentreOpensTheStickerPageOfTheServerState() {
        // Tile 3 is the sticker entry. With no row it opens StickerActivity, pageNo "1" opens the
        // upload screen with photo type 1, and pageNo "5" opens the in-use page.
        clickTile(open(PersonCenterActivity.class, null), 3);
        assertNotNull(started(StickerActivity.class));
        sticker("1");
        clickTile(open(PersonCenterActivity.class, null), 3);
        assertEquals(1, started(StickerWaitingUploadActivity.class).getIntExtra("sticker_photo_type", 0));
        backend.find("stickers", "driverId", 1).put("pageNo", "5");
        clickTile(open(PersonCenterActivity.class, null), 3);
        assertNotNull(started(StickerUsingActivity.class));
    }

    @Test
    public void applyForAStickerWithAChosenVehicle() {
        StickerActivity screen = open(StickerActivity.class, null);
        // Submitting before choosing a vehicle must only toast.
        screen.findViewById(R.id.submit_btn).performClick();
        pump(100);
        assertEquals("请选择车辆！", toast());
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // the vehicle is picked by tapping its row
        list.measure(0, 0);
        // Measure and layout make the RecyclerView create view holders; without them
        // findViewHolderForAdapterPosition finds nothing.
        list.layout(0, 0, 1000, 3000);
        // Position 1 is the second vehicle, which is why the stored vehicleId is expected to be 2.
        android.view.View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(R.id.mRootView, row.getId());
        row.performClick();
        pump(100);
        // Laid out again so the rebound row shows the new checkbox state.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.<android.widget.CheckBox>findViewById(R.id.checkbox).isChecked());
        screen.findViewById(R.id.submit_btn).performClick();
        pump(800);
        // The application resets the row to pageNo "0" on the chosen vehicle, starts the checking
        // page as a first application and finishes the form.
        assertEquals("0", backend.find("stickers", "driverId", 1).getString("pageNo"));
        assertEquals(2, backend.find("stickers", "driverId", 1).getIntValue("vehicleId"));
        assertEquals(StickerCheckingActivity.CHECKING_FIRST_APPLY,
                started(StickerCheckingActivity.class).getIntExtra("sticker_checking_type", -1));
        assertTrue(screen.isFinishing());
        // a second application is refused
        screen = open(StickerActivity.class, null);
        // Once an application exists the list offers no vehicles, so a second application cannot
        // be made.
        assertEquals(0, screen.<RecyclerView>findViewById(R.id.mRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void uploadTwoStickerPhotosForAudit() throws Exception {
        // With pageNo "6" and photo type 2 the upload screen shows a failed audit along with the
        // vehicle's plate.
        sticker("6");
        StickerWaitingUploadActivity screen = open(StickerWaitingUploadActivity.class,
                new Intent().putExtra("sticker_photo_type", 2));
        // The status and plate arrive from the server, so the test waits for the plate before
        // reading both.
        until(() -> screen.<TextView>findViewById(R.id.vehicleLicense).length() > 0);
        assertEquals("审核失败", screen.<TextView>findViewById(R.id.statusName).getText().toString());
        assertEquals("浙A12345", screen.<TextView>findViewById(R.id.vehicleLicense).getText().toString());
        // One photo alone is refused with a toast; both slots must be filled.
        pickPhoto(screen, R.id.left_image, true);
        screen.findViewById(R.id.submit_btn).performClick();
        pump(100);
        assertEquals("请添加上传图片", toast());
        pickPhoto(screen, R.id.right_image, false);
        screen.findViewById(R.id.submit_btn).performClick();
        // Waits until the server moves the row to pageNo "3", then pumps so the screen can go on
        // to the checking page.
        until(() -> "3".equals(backend.find("stickers", "driverId", 1).getString("pageNo")));
        pump(800);
        JSONObject row = backend.find("stickers", "driverId", 1);
        assertEquals("3", row.getString("pageNo"));
        // backend.file resolves each stored picture name, proving that both uploads reached the
        // backend.
        assertNotNull(backend.file(row.getString("leftPic")));
        assertNotNull(backend.file(row.getString("rightPic")));
        assertEquals(2, started(StickerCheckingActivity.class).getIntExtra("sticker_checking_type", -1));
    }

    static String text(Activity screen, int id) {
        return screen.<TextView>findViewById(id).getText().toString();
    }

    /**
     * Compares the title, the status line and whether the applyLL group is visible, which decides
     * whether the reimbursement entry can be reached.
     */
    static void assertStatus(Activity screen, String title, Object status, boolean canApply) {
        assertEquals(title, text(screen, R.id.title_name));
        assertEquals(status, text(screen, R.id.sticker_explain_title));
        assertEquals(canApply, screen.findViewById(R.id.applyLL).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void checkingAndUsingPagesLeadToReimbursementRecordsAndExplanation() {
        sticker("5");
        backend.find("stickers", "driverId", 1).put("vehicleId", 2);
        // each checking type shows its status; the server's sticker vehicle goes on to the reimbursement
        Object[][] types = {{0, "车贴申请已提交", false}, {2, "已提交申请", false}, {3, "审核中", true}};
        for (Object[] t : types) {
            StickerCheckingActivity checking = open(StickerCheckingActivity.class, new Intent().putExtra("sticker_checking_type", (int) t[0]));
            assertStatus(checking, "我的车贴", t[1], (boolean) t[2]);
            // vehicleId is read from the server's sticker row, 2 as set above, not from the
            // intent, so the page waits for it.
            until(() -> checking.vehicleId == 2);
            // 申报销 sits in applyLL: a user reaches it only where the screen shows that group
            if ((boolean) t[2]) {
                checking.findViewById(R.id.apply_text).performClick();
                assertEquals(2, started(ReimburseApplyActivity.class).getIntExtra("vehicle_id", 0));
            } else {
                // isShown is false when an ancestor is hidden, so this checks that applyLL hides
                // the button.
                assertEquals(false, checking.findViewById(R.id.apply_text).isShown());
            }
            checking.findViewById(R.id.right_text).performClick();
            assertNotNull(started(StickerExplainActivity.class));
        }
        // Type 5 is the reimbursed state: its title changes and right_text leads to the records
        // instead of the explanation.
        StickerCheckingActivity reimbursed = open(StickerCheckingActivity.class, new Intent().putExtra("sticker_checking_type", 5));
        assertStatus(reimbursed, "报销申请", "已申请报销", false);
        reimbursed.findViewById(R.id.right_text).performClick();
        assertNotNull(started(StickerRecordActivity.class));

        StickerUsingActivity using = open(StickerUsingActivity.class, null);
        assertStatus(using, "我的车贴", "审核中", true);
        // Like the checking pages, the in-use page loads the vehicle before its apply button
        // passes it on.
        until(() -> using.vehicleId == 2);
        using.findViewById(R.id.apply_text).performClick();
        assertEquals(2, started(ReimburseApplyActivity.class).getIntExtra("vehicle_id", 0));

        ReimburseCheckingActivity reviewing = open(ReimburseCheckingActivity.class, null);
        assertStatus(reviewing, "报销申请", "已申请报销", false);
        until(() -> reviewing.vehicleId == 2);
        // The reimbursement review page shows the fixed explanation text and hides the apply
        // button.
        assertEquals("您的报销申请已提交，审核通过后费用将转入钱包。", text(reviewing, R.id.sticker_explain_text));
        assertEquals(false, reviewing.findViewById(R.id.apply_text).isShown());
        reviewing.findViewById(R.id.right_text).performClick();
        assertNotNull(started(StickerRecordActivity.class));

        StickerExplainActivity explain = open(StickerExplainActivity.class, null);
        // The explanation page loads the configured car-service agreement address.
        assertEquals(ApiEndpoints.carServiceAgreementUrl,
                shadowOf(explain.<WebView>findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void applyForReimbursementThenSeeItInTheRecords() throws Exception {
        // With pageNo "7" the server accepts the reimbursement submitted below.
        sticker("7");
        ReimburseApplyActivity apply = open(ReimburseApplyActivity.class, new Intent().putExtra("vehicle_id", 1));
        apply.<EditText>findViewById(R.id.fineMoneyEt).setText("200");
        // Only the ticket photo is set at first, so the submit must be refused.
        pickPhoto(apply, R.id.ticket_image, true);
        apply.findViewById(R.id.submit_btn).performClick();
        pump(100);
        assertEquals("请添加上传图片", toast());
        pickPhoto(apply, R.id.pay_image, false);
        // the fine was yesterday at 10:00, set on the screen's date picker
        Calendar day = Calendar.getInstance();
        // The fine time is set on the screen's own picker; that dialog's first child holds five
        // NumberPickers, for year, month, day, hour and minute, and its second child confirms.
        day.add(Calendar.DAY_OF_MONTH, -1);
        apply.findViewById(R.id.reimburseTime).performClick();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        // Calendar.MONTH counts from 0, so one is added: for example March is 2 and becomes picker
        // value 3.
        int[] values = {day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 10, 0};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) ((ViewGroup) picker.getChildAt(0)).getChildAt(i)).setValue(values[i]);
        }
        picker.getChildAt(1).performClick();
        // The label reads "yyyy-MM-dd 10:00"; the server row stores the same value with ":00"
        // seconds appended.
        String fineTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()) + " 10:00";
        assertEquals(fineTime, apply.<TextView>findViewById(R.id.reimburseTime).getText().toString());
        apply.findViewById(R.id.submit_btn).performClick();
        until(() -> !backend.table("reimburses").isEmpty());
        pump(800);
        JSONObject row = backend.table("reimburses").getJSONObject(0);
        assertEquals(200.0, row.getDoubleValue("fineMoney"), 0);
        assertEquals(fineTime + ":00", row.getString("fineTime"));
        assertNotNull(backend.file(row.getString("finePic")));
        // The plate is not entered on the form; it comes from vehicle 1.
        assertEquals("浙A12345", row.getString("vehicleLicense"));
        assertNotNull(backend.file(row.getString("payVoucherPic")));
        assertNotNull(started(ReimburseCheckingActivity.class));

        StickerRecordActivity records = open(StickerRecordActivity.class, null);
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        // The records page lists the single reimbursement just created.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void rejectedReimbursementRefillsTheFormAndNoStickerRefusesIt() {
        // A rejected request (status 2, with a remark) for 150.5 exists but no sticker row does:
        // the form is refilled and shows "150", and the submit is refused because no sticker is in
        // use.
        backend.table("reimburses").add(new JSONObject().fluentPut("driverId", 1).fluentPut("vehicleId", 1)
                .fluentPut("fineTime", "2024-06-01 10:00").fluentPut("fineMoney", 150.5).fluentPut("finePic", "a.png")
                .fluentPut("payVoucherPic", "b.png").fluentPut("status", 2).fluentPut("opRemark", "照片不清晰"));
        ReimburseApplyActivity apply = open(ReimburseApplyActivity.class, new Intent().putExtra("vehicle_id", 1));
        assertEquals("150", apply.<EditText>findViewById(R.id.fineMoneyEt).getText().toString());
        apply.findViewById(R.id.submit_btn).performClick();
        pump(800);
        assertEquals("车贴未在使用中，不能申请报销", toast());
        assertNull(started(ReimburseCheckingActivity.class));
    }

    @Test
    public void olderInUsePageLeadsToReimbursementAndExplanation() {
        sticker("5");
        // The older in-use screen passes the sticker row's vehicle 1 to the reimbursement form.
        StickerUseingingActivity older = open(StickerUseingingActivity.class, null);
        older.findViewById(R.id.apply_text).performClick();
        assertEquals(1, started(ReimburseApplyActivity.class).getIntExtra("vehicle_id", 0));
        older.findViewById(R.id.right_text).performClick();
        assertNotNull(started(StickerExplainActivity.class));
    }

    /**
     * Drives the WebView's own URL-override handling as if the page had followed a link, then
     * pumps so any screen it starts is launched.
     */
    static void tap(android.app.Activity screen, int webViewId, String url) {
        WebView web = screen.findViewById(webViewId);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        pump(800);
    }

    @Test
    public void pushMessageNoticeAndActivityPagesOpenTheStickerPageOfTheServerState() {
        sticker("3");
        // A notification open of content type 820 with pageNo "3" leads to the checking page with
        // type 2.
        JPushInterface.push(null, JPushInterface.ACTION_NOTIFICATION_OPENED, Collections.singletonMap(
                JPushInterface.EXTRA_EXTRA, "{\"contentType\":\"820\",\"msgContent\":\"{}\"}"));
        pump(800);
        assertEquals(2, started(StickerCheckingActivity.class).getIntExtra("sticker_checking_type", 0));

        backend.find("stickers", "driverId", 1).put("pageNo", "6");
        // A message numbered "820" with pageNo "6" leads from the message list to the upload
        // screen with photo type 2.
        backend.table("messages").add(new JSONObject().fluentPut("id", 9).fluentPut("driverId", 1).fluentPut("no", "820")
                .fluentPut("title", "车贴审核").fluentPut("content", "审核失败").fluentPut("createTime", "2024-06-30 08:00:00")
                .fluentPut("extraContent", "").fluentPut("orderNo", ""));
        ListView list = open(MessageListActivity.class, null).findViewById(R.id.mListView);
        // Layout makes the ListView create its rows so the first row's details button can be
        // clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(0).findViewById(R.id.rl_view_details).performClick();
        pump(800);
        assertEquals(2, started(StickerWaitingUploadActivity.class).getIntExtra("sticker_photo_type", 0));

        backend.find("stickers", "driverId", 1).put("pageNo", "9");
        tap(open(NoticeWebActivity.class, new Intent().putExtra("hrefUrl", backend.baseUrl() + "h5/notice/1.html")),
                R.id.mWebView, "dy://stickerApply/");
        assertEquals(3, started(StickerWaitingUploadActivity.class).getIntExtra("sticker_photo_type", 0));

        backend.find("stickers", "driverId", 1).put("pageNo", "10");
        tap(open(NoticeWebActivity.class, new Intent().putExtra("hrefUrl", backend.baseUrl() + "h5/notice/1.html")),
                R.id.mWebView, "dy://stickerApply/");
        // With pageNo "10" the upload screen explains that the sticker photos have expired.
        StickerWaitingUploadActivity expired = open(StickerWaitingUploadActivity.class, started(StickerWaitingUploadActivity.class));
        assertEquals("车贴照片已过期，请重新提交。", expired.<TextView>findViewById(R.id.photo_explain).getText().toString());

        // With no sticker row the activity detail page's link opens the application screen.
        backend.table("stickers").clear();
        tap(open(ActivitDetailActivity.class, new Intent().putExtra("Id", 1)), R.id.activity_content, "dy://stickerApply/");
        assertNotNull(started(StickerActivity.class));
    }
}
