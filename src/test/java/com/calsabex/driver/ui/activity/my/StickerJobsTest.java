package com.calsabex.driver.ui.activity.my;

import static com.calsabex.driver.ui.activity.my.PersonJobsTest.clickTile;
import static com.calsabex.driver.ui.activity.my.PersonJobsTest.open;
import static com.calsabex.driver.ui.activity.my.PersonJobsTest.pump;
import static com.calsabex.driver.ui.activity.my.PersonJobsTest.started;
import static com.calsabex.driver.ui.activity.my.SettingsJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.ui.activity.other.ActivitDetailActivity;
import com.calsabex.driver.ui.activity.other.MessageListActivity;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** Jobs 8.x: sticker application, photos for audit, in use, reimbursement, records, explanation. */
@RunWith(RobolectricTestRunner.class)
public class StickerJobsTest {

    Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        JSONObject d = backend.find("drivers", "id", 1);
        android.content.Context app = RuntimeEnvironment.getApplication();
        SharedPrefUtil.putValue(app, "Token", backend.newToken(d));
        SharedPrefUtil.putValue(app, "UserId", 1);
        SharedPrefUtil.setLoginStatus(app, true);
    }

    void sticker(String pageNo) {
        backend.table("stickers").add(new JSONObject().fluentPut("driverId", 1).fluentPut("vehicleId", 1)
                .fluentPut("pageNo", pageNo).fluentPut("tip", ""));
    }

    File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return file;
    }

    @Test
    public void personalCentreOpensTheStickerPageOfTheServerState() {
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
        screen.findViewById(R.id.submit_btn).performClick();
        pump(100);
        assertEquals("请选择车辆！", toast());
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        screen.onItemClick(null, 1);
        screen.findViewById(R.id.submit_btn).performClick();
        pump(800);
        assertEquals("0", backend.find("stickers", "driverId", 1).getString("pageNo"));
        assertEquals(2, backend.find("stickers", "driverId", 1).getIntValue("vehicleId"));
        assertEquals(StickerCheckingActivity.CHECKING_FIRST_APPLY,
                started(StickerCheckingActivity.class).getIntExtra("sticker_checking_type", -1));
        assertTrue(screen.isFinishing());
        // a second application is refused
        screen = open(StickerActivity.class, null);
        assertEquals(0, screen.<RecyclerView>findViewById(R.id.mRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void uploadTwoStickerPhotosForAudit() throws Exception {
        sticker("6");
        StickerWaitingUploadActivity screen = open(StickerWaitingUploadActivity.class,
                new Intent().putExtra("sticker_photo_type", 2));
        assertEquals("审核失败", screen.<TextView>findViewById(R.id.statusName).getText().toString());
        screen.imageFiles.add(photo("left.png"));
        screen.findViewById(R.id.submit_btn).performClick();
        pump(100);
        assertEquals("请添加上传图片", toast());
        screen.imageFiles.add(photo("right.png"));
        screen.findViewById(R.id.submit_btn).performClick();
        CreditJobsTest.until(() -> "3".equals(backend.find("stickers", "driverId", 1).getString("pageNo")));
        pump(800);
        JSONObject row = backend.find("stickers", "driverId", 1);
        assertEquals("3", row.getString("pageNo"));
        assertEquals(7, backend.file(row.getString("rightPic")).length);
        assertEquals(2, started(StickerCheckingActivity.class).getIntExtra("sticker_checking_type", -1));
    }

    @Test
    public void checkingAndUsingPagesLeadToReimbursementRecordsAndExplanation() {
        sticker("5");
        StickerCheckingActivity checking = open(StickerCheckingActivity.class, new Intent().putExtra("sticker_checking_type", 2));
        checking.findViewById(R.id.apply_text).performClick();
        assertEquals(1, started(ReimburseApplyActivity.class).getIntExtra("vehicle_id", 0));
        checking.findViewById(R.id.right_text).performClick();
        assertNotNull(started(StickerExplainActivity.class));

        StickerUsingActivity using = open(StickerUsingActivity.class, null);
        using.findViewById(R.id.apply_text).performClick();
        assertEquals(1, started(ReimburseApplyActivity.class).getIntExtra("vehicle_id", 0));

        ReimburseCheckingActivity reviewing = open(ReimburseCheckingActivity.class, null);
        reviewing.findViewById(R.id.right_text).performClick();
        assertNotNull(started(StickerRecordActivity.class));

        StickerExplainActivity explain = open(StickerExplainActivity.class, null);
        assertEquals(ApiEndpoints.carServiceAgreementUrl,
                shadowOf(explain.<WebView>findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void applyForReimbursementThenSeeItInTheRecords() throws Exception {
        sticker("7");
        ReimburseApplyActivity apply = open(ReimburseApplyActivity.class, new Intent().putExtra("vehicle_id", 1));
        apply.<EditText>findViewById(R.id.fineMoneyEt).setText("200");
        apply.picFiles.add(photo("ticket.png"));
        apply.findViewById(R.id.submit_btn).performClick();
        pump(100);
        assertEquals("请添加上传图片", toast());
        apply.picFiles.add(photo("pay.png"));
        apply.findViewById(R.id.submit_btn).performClick();
        CreditJobsTest.until(() -> !backend.table("reimburses").isEmpty());
        pump(800);
        JSONObject row = backend.table("reimburses").getJSONObject(0);
        assertEquals(200.0, row.getDoubleValue("fineMoney"), 0);
        assertEquals("浙A12345", row.getString("vehicleLicense"));
        assertNotNull(backend.file(row.getString("payVoucherPic")));
        assertNotNull(started(ReimburseCheckingActivity.class));

        StickerRecordActivity records = open(StickerRecordActivity.class, null);
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void rejectedReimbursementRefillsTheFormAndNoStickerRefusesIt() {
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
        StickerUseingingActivity older = open(StickerUseingingActivity.class, null);
        older.findViewById(R.id.apply_text).performClick();
        assertEquals(1, started(ReimburseApplyActivity.class).getIntExtra("vehicle_id", 0));
        older.findViewById(R.id.right_text).performClick();
        assertNotNull(started(StickerExplainActivity.class));
    }

    static void tap(android.app.Activity screen, int webViewId, String url) {
        WebView web = screen.findViewById(webViewId);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        pump(800);
    }

    @Test
    public void pushMessageNoticeAndActivityPagesOpenTheStickerPageOfTheServerState() {
        sticker("3");
        JPushInterface.push(null, JPushInterface.ACTION_NOTIFICATION_OPENED, Collections.singletonMap(
                JPushInterface.EXTRA_EXTRA, "{\"contentType\":\"820\",\"msgContent\":\"{}\"}"));
        pump(800);
        assertEquals(2, started(StickerCheckingActivity.class).getIntExtra("sticker_checking_type", 0));

        backend.find("stickers", "driverId", 1).put("pageNo", "6");
        backend.table("messages").add(new JSONObject().fluentPut("id", 9).fluentPut("driverId", 1).fluentPut("no", "820")
                .fluentPut("title", "车贴审核").fluentPut("content", "审核失败").fluentPut("createTime", "2024-06-30 08:00:00")
                .fluentPut("extraContent", "").fluentPut("orderNo", ""));
        ListView list = open(MessageListActivity.class, null).findViewById(R.id.mListView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(0).findViewById(R.id.rl_view_details).performClick();
        pump(800);
        assertEquals(2, started(StickerWaitingUploadActivity.class).getIntExtra("sticker_photo_type", 0));

        backend.find("stickers", "driverId", 1).put("pageNo", "9");
        tap(open(NoticeWebActivity.class, new Intent().putExtra("hrefUrl", backend.baseUrl() + "h5/notice/1.html")),
                R.id.mWebView, "dy://stickerApply/");
        assertEquals(3, started(StickerWaitingUploadActivity.class).getIntExtra("sticker_photo_type", 0));

        backend.table("stickers").clear();
        tap(open(ActivitDetailActivity.class, new Intent().putExtra("Id", 1)), R.id.activity_content, "dy://stickerApply/");
        assertNotNull(started(StickerActivity.class));
    }
}
