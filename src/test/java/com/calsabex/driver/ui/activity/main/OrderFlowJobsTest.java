/*
 * Walks an order through its screens: detail, loading, receipt, unloading, bill, fee collection,
 * rating and the finished page. After each action the tests assert which screen or intent started
 * and how the Backend's order row changed (pageNo, status, fees, photo URLs, comment). Tests can
 * start part-way through because they edit fields of a fresh Backend's rows before opening a
 * screen, for example pageNo or prePay. Photo steps use cameraReturnsPhoto, which answers the
 * capture intent with a PNG written where ImagePicker points. Payment uses
 * OrderEndpoints.customerPaid and then delivers its result through GrabJobsTest.push.
 */
package com.calsabex.driver.ui.activity.main;

import static com.calsabex.driver.JobTests.field;
import static com.calsabex.driver.JobTests.next;
import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.tap;
import static com.calsabex.driver.JobTests.toast;
import static com.calsabex.driver.JobTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.R;
import com.calsabex.driver.util.ImagePicker;
import com.calsabex.driver.ui.activity.order.OrderCannelActivity;
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.server.Backend;
import com.calsabex.server.OrderEndpoints;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** An order from "contact the customer" through loading, unloading, bill, fees, rating. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowJobsTest {

    /**
     * Tests treat the row that find returns as live: unloadingAtAMiddleStop edits one object and
     * then reads the screen's changes from that same object.
     */
    Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // A throwaway PoolJobsTest exists only to run signIn(1) on this backend; driver 1 is the
        // driverId the tests assert.
        PoolJobsTest session = new PoolJobsTest();
        session.backend = backend;
        session.signIn(1);
        // FileProvider keeps the roots of the first test's files dir; each test has its own
        ((java.util.Map<?, ?>) field(androidx.core.content.FileProvider.class, "sCache", null)).clear();
        // Granted up front so the photo buttons are not stopped by a permission request before the
        // camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the camera intent the screen started with a small PNG, as the camera app would. */
    static void cameraReturnsPhoto(Activity screen) throws Exception {
        // The pump lets the click's work start the camera. The loop then drains the screen's
        // for-result starts until it finds the capture action and skips any others. If no capture
        // intent is queued, the call returns null and the loop ends with a NullPointerException
        // instead of an assertion failure.
        pump(500);
        Intent camera;
        do {
            camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        // photoPath is private, so it is read by reflection from the ImagePicker singleton. The
        // 20x20 PNG is written to that path before the result is delivered, so the file already
        // exists when the screen handles RESULT_OK.
        java.lang.reflect.Field path = ImagePicker.class.getDeclaredField("photoPath");
        path.setAccessible(true);
        File photo = new File((String) path.get(ImagePicker.getInstance()));
        try (OutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent, so the screen has to take the picture from photoPath.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        pump(500);
    }

    /**
     * Opens the receipt screen with the given PrePay extra, taps grid cell 0, picks camera in the
     * popup and answers it. SelectedImages.selectedImages is static, so the one picture stays
     * visible to the rest of the test.
     */
    static ReceiptActivity receiptWithPhoto(String orderNo, int prePay) throws Exception {
        ReceiptActivity receipt = open(ReceiptActivity.class, order(ReceiptActivity.class, orderNo).putExtra("PrePay", prePay));
        android.widget.GridView grid = receipt.findViewById(R.id.noScrollgridview);
        grid.performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        cameraReturnsPhoto(receipt);
        assertEquals(1, com.calsabex.driver.util.SelectedImages.selectedImages.size());
        return receipt;
    }

    /**
     * The order number travels in the order_no extra, which each screen passes on to the next one,
     * as the asserts on started intents check.
     */
    static Intent order(Class<?> screen, String orderNo) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("order_no", orderNo);
    }

    JSONObject row(String orderNo) {
        return backend.find("orders", "orderNo", orderNo);
    }

    /** The next started intent with that action (dial, map), skipping screens. */
    static Intent startedAction(String action) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (action.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Clicks positive on the newest dialog; the assertNotNull gives a clear failure when a step
     * showed no dialog.
     */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.positiveButton).performClick();
        pump(1000);
    }

    /** The customer pays (the stand-in's own call) and the push reaches the app's receiver. */
    void customerPays(String orderNo) {
        // The payload returned by customerPaid is pushed as a notification, and its type field is
        // used as the content type.
        JSONObject info = OrderEndpoints.customerPaid(backend, orderNo);
        GrabJobsTest.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, info.getString("type"), info);
    }

    /**
     * The five status-button steps must run in this order, each against the pageNo the one before
     * it left.
     */
    @Test
    public void detailContactsNavigatesAndAdvancesToLoading() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, order(OrderDetailActivity.class, "DD2024000201"));
        assertEquals("DD2024000201", ((TextView) detail.findViewById(R.id.ordern_no)).getText().toString());
        // First press: the seeded order's number is dialled, and pageNo becomes 101.
        detail.findViewById(R.id.status_btn).performClick();
        pump(1000);
        assertEquals("tel:13900000011", startedAction(Intent.ACTION_DIAL).getDataString());
        assertEquals("101", row("DD2024000201").getString("pageNo"));

        // Second press asks for confirmation, then starts a VIEW intent whose URI contains
        // 30.2906; pageNo becomes 102.
        detail.findViewById(R.id.status_btn).performClick();
        confirmDialog();
        assertTrue(startedAction(Intent.ACTION_VIEW).getDataString().contains("30.2906"));
        assertEquals("102", row("DD2024000201").getString("pageNo"));

        // Reloading shows a dialog; confirming it moves the step to 201, and the next press plus
        // confirmation moves it to 202.
        detail.refreshOrderDetail();
        pump(1000);
        confirmDialog();
        assertEquals("201", row("DD2024000201").getString("pageNo"));

        detail.findViewById(R.id.status_btn).performClick();
        pump(500);
        confirmDialog();
        assertEquals("202", row("DD2024000201").getString("pageNo"));

        // The last press opens the loading timer and sets status 3.
        detail.findViewById(R.id.status_btn).performClick();
        pump(1000);
        assertEquals("DD2024000201", started(LoadingTimeActivity.class).getStringExtra("order_no"));
        assertEquals(3, row("DD2024000201").getIntValue("status"));
    }

    @Test
    public void aStepOutOfTurnShowsTheServersMessage() {
        // The screen is opened at pageNo 202, then the row is moved to 301 behind it, so the stale
        // step is refused with the server's toast and no loading screen starts.
        row("DD2024000201").put("pageNo", "202");
        OrderDetailActivity detail = open(OrderDetailActivity.class, order(OrderDetailActivity.class, "DD2024000201"));
        row("DD2024000201").put("pageNo", "301");
        detail.findViewById(R.id.status_btn).performClick();
        pump(1000);
        assertEquals("订单状态已变更，请刷新", toast());
        assertNull(started(LoadingTimeActivity.class));
    }

    @Test
    public void moreMenuOpensCancelOrReportWithTheOrder() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, order(OrderDetailActivity.class, "DD2024000201"));
        // The popup content is fetched once and reused for the second click on the title's right
        // item.
        detail.findViewById(R.id.right_text).performClick();
        View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        more.findViewById(R.id.cancel_text).performClick();
        assertEquals("DD2024000201", started(OrderCannelActivity.class).getStringExtra("order_no"));
        detail.findViewById(R.id.right_text).performClick();
        more.findViewById(R.id.report_order_text).performClick();
        assertEquals("DD2024000201", started(ReportFakeOrderActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void finishedOrderCopiesChatsAndSharesToWechat() {
        // DD2024000207 is seeded as a finished order: copy puts its number on the clipboard, and
        // the message row opens the chat with user_11.
        OrderDetailActivity detail = open(OrderDetailActivity.class, order(OrderDetailActivity.class, "DD2024000207"));
        detail.findViewById(R.id.copy_btn).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("DD2024000207", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.message_ll).performClick();
        assertEquals("user_11", started(com.calsabex.driver.jchat.ChatActivity.class).getStringExtra("targetId"));
        detail.findViewById(R.id.title_right_area).performClick();
        pump(1000);
        android.widget.PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.wechat_text).performClick();
        pump(500);
        // callActivityOnResume plays the return from the share. After it, shareMode is 1 and the
        // pool screen has started.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        pump(1000);
        assertEquals(1, row("DD2024000207").getIntValue("shareMode"));
        assertNotNull(started(OrderPoolActivity.class));
    }

    @Test
    public void cancelWithAReasonPutsTheOrderBackInThePool() {
        OrderCannelActivity cancel = open(OrderCannelActivity.class, order(OrderCannelActivity.class, "DD2024000201"));
        RecyclerView reasons = cancel.findViewById(R.id.mRecyclerView);
        RecyclerView.Adapter adapter = reasons.getAdapter();
        assertEquals(4, adapter.getItemCount());
        // createViewHolder and bindViewHolder build a row outside the list, so no layout pass is
        // needed. Position 2 is the reason saved as cancelReason.
        RecyclerView.ViewHolder row = adapter.createViewHolder(reasons, 0);
        adapter.bindViewHolder(row, 2);
        row.itemView.performClick();
        cancel.findViewById(R.id.submit_btn).performClick();
        pump(1000);
        Intent back = started(OrderPoolActivity.class);
        // The driver is removed, and the order is listed again among the pool's four entries.
        assertNull(row("DD2024000201").get("driverId"));
        assertEquals("车辆故障", row("DD2024000201").getString("cancelReason"));
        android.widget.ListView pool = open(OrderPoolActivity.class, back).findViewById(R.id.mListView);
        assertEquals(4, pool.getAdapter().getCount());
        assertTrue(java.util.stream.IntStream.range(0, 4).anyMatch(i ->
                "DD2024000201".equals(((com.calsabex.driver.entity.OrderPoolEntity) pool.getAdapter().getItem(i)).getOrderNo())));
    }

    @Test
    public void anOrderBeingLoadedCannotBeCancelled() {
        // DD2024000202 is already being loaded, so the cancel is refused with a toast and driver 1
        // keeps the order.
        OrderCannelActivity cancel = open(OrderCannelActivity.class, order(OrderCannelActivity.class, "DD2024000202"));
        RecyclerView.Adapter adapter = ((RecyclerView) cancel.findViewById(R.id.mRecyclerView)).getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(cancel.findViewById(R.id.mRecyclerView), 0);
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        cancel.findViewById(R.id.submit_btn).performClick();
        pump(1000);
        assertEquals("订单已开始服务，不能取消", toast());
        assertEquals(1, row("DD2024000202").getIntValue("driverId"));
    }

    @Test
    public void loadingPhotoIsUploadedThenTheOrderSetsOff() throws Exception {
        LoadingTimeActivity loading = open(LoadingTimeActivity.class, order(LoadingTimeActivity.class, "DD2024000202"));
        // The pause toggle sets the row's pause flag.
        loading.findViewById(R.id.stop_and_start_tv).performClick();
        pump(1000);
        assertTrue(row("DD2024000202").getBooleanValue("pause"));

        loading.findViewById(R.id.click_photo_img).performClick();
        cameraReturnsPhoto(loading);
        // The upload and the step change both have to finish, hence the longer pump. A URL
        // starting with upload/ shows the photo went through the upload, and pageNo 401 shows the
        // order set off.
        loading.findViewById(R.id.share_and_complete_btn).performClick();
        pump(3000);
        assertTrue(row("DD2024000202").getString("loadingPicUrls").startsWith("upload/"));
        assertEquals("401", row("DD2024000202").getString("pageNo"));
        assertNotNull(started(OrderDetailActivity.class));
    }

    @Test
    public void loadingAPrepaidOrderGoesToTheBillFirst() throws Exception {
        // With prePay 1, loading leads to the bill at pageNo 203 instead of setting off.
        row("DD2024000202").put("prePay", 1);
        LoadingTimeActivity loading = open(LoadingTimeActivity.class, order(LoadingTimeActivity.class, "DD2024000202"));
        loading.findViewById(R.id.click_photo_img).performClick();
        cameraReturnsPhoto(loading);
        loading.findViewById(R.id.share_and_complete_btn).performClick();
        assertEquals("DD2024000202", next(ConfirmOrderActivity.class).getStringExtra("order_no"));
        assertEquals("203", row("DD2024000202").getString("pageNo"));
    }

    @Test
    public void receiptPhotoIsUploadedThenTheBillOrTheExtraFeesOpen() throws Exception {
        // Each case holds an order, a PrePay extra and the expected next screen: PrePay 0 leads to
        // the bill, and PrePay 1 leads to extra-fee collection.
        Object[][] cases = {{"DD2024000204", 0, ConfirmOrderActivity.class}, {"DD2024000206", 1, CollectExtraActivity.class}};
        for (Object[] c : cases) {
            ReceiptActivity receipt = receiptWithPhoto((String) c[0], (Integer) c[1]);
            receipt.findViewById(R.id.confrim_btn).performClick();
            assertEquals(c[0], next((Class<?>) c[2]).getStringExtra("order_no"));
            assertTrue(row((String) c[0]).getString("receiptPicUrls").startsWith("upload/"));
        }
    }

    @Test
    public void galleryPreviewDeletesThePickedPhoto() throws Exception {
        ReceiptActivity receipt = receiptWithPhoto("DD2024000204", 0);
        ((android.widget.GridView) receipt.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
        // With a picture in cell 0, tapping it opens a preview for result instead of the camera
        // popup; deleting there empties the static list and closes the gallery.
        Intent preview = shadowOf(receipt).getNextStartedActivityForResult().intent;
        HSGalleryActivity gallery = open(HSGalleryActivity.class, preview);
        gallery.findViewById(R.id.gallery_del).performClick();
        assertTrue(com.calsabex.driver.util.SelectedImages.selectedImages.isEmpty());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void unloadingAtTheLastStopGoesToTheBill() {
        // DD2024000203 is at its last stop, so unloading sets pageNo 502 and opens the bill.
        UnloadingActivity unloading = open(UnloadingActivity.class, order(UnloadingActivity.class, "DD2024000203"));
        unloading.findViewById(R.id.share_and_complete_btn).performClick();
        pump(1000);
        assertEquals("502", row("DD2024000203").getString("pageNo"));
        assertEquals("DD2024000203", started(ConfirmOrderActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void unloadingAtAMiddleStopGoesBackToTheDetailForTheNextStop() {
        JSONObject order = row("DD2024000201");
        // Status 7, page 701 and unload address 2012 are seeded; 2012 is the second entry of
        // orderAddrVos. Completing stamps its unloadTime and returns to the detail at pageNo 601
        // for the next stop.
        order.fluentPut("status", 7).fluentPut("pageNo", "701").fluentPut("curUnloadBizOrderAddrId", 2012);
        UnloadingActivity unloading = open(UnloadingActivity.class, order(UnloadingActivity.class, "DD2024000201"));
        unloading.findViewById(R.id.share_and_complete_btn).performClick();
        pump(1000);
        assertEquals("601", order.getString("pageNo"));
        assertNotNull(order.getJSONArray("orderAddrVos").getJSONObject(1).getString("unloadTime"));
        assertNotNull(started(OrderDetailActivity.class));
    }

    @Test
    public void billWithExtraFeesGoesToFeeCollectionAndThePaidPushToRating() throws Exception {
        ConfirmOrderActivity bill = open(ConfirmOrderActivity.class, order(ConfirmOrderActivity.class, "DD2024000204"));
        // the fee fields the user sees on the bill are the ones the screen reads
        EditText expressway = bill.findViewById(R.id.expresswayFeeEt);
        EditText parking = bill.findViewById(R.id.parkingFeeEt);
        assertTrue(expressway.isShown() && expressway.getHeight() > 0);
        assertTrue(parking.isShown() && parking.getHeight() > 0);
        // fees with decimals count in full towards the 1000 limit
        expressway.setText("500.5");
        parking.setText("500.5");
        bill.findViewById(R.id.next_btn).performClick();
        pump(1000);
        assertEquals("额外费用不能超过1000元", toast());
        assertNull(started(CollectFeesActivity.class));
        expressway.setText("20");
        parking.setText("10");
        // The fields the screen computes with are read by reflection and must follow the typed
        // text: 20 and 10.
        assertEquals(20.0, (double) field(ConfirmOrderActivity.class, "expresswayFee", bill), 0.001);
        assertEquals(10.0, (double) field(ConfirmOrderActivity.class, "parkingFee", bill), 0.001);
        bill.findViewById(R.id.next_btn).performClick();
        pump(1000);
        // A valid submit with these fees leaves userShouldPay at 150 on the row.
        assertEquals(150.0, row("DD2024000204").getDoubleValue("userShouldPay"), 0.001);
        Intent collect = started(CollectFeesActivity.class);
        assertEquals("DD2024000204", collect.getStringExtra("order_no"));

        CollectFeesActivity fees = open(CollectFeesActivity.class, collect);
        tap(fees.findViewById(R.id.phone_img));
        assertEquals("tel:" + row("DD2024000204").getString("userTel"), shadowOf(fees).getNextStartedActivity().getDataString());
        // Choosing cash shows a popup; the customer's payment push then sets status 8 and opens
        // the rating.
        fees.findViewById(R.id.cashBtn).performClick();
        pump(1000);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        customerPays("DD2024000204");
        assertEquals(8, row("DD2024000204").getIntValue("status"));
        assertEquals("DD2024000204", started(EvaluateActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void billTotalTakesTheDeductionsOffThePreIncome() {
        // Pre-income 150 less otherCost 10 shows as 140.00, with two decimals.
        row("DD2024000204").put("driverPreIncome", 150);
        row("DD2024000204").put("otherCost", 10);
        ConfirmOrderActivity bill = open(ConfirmOrderActivity.class, order(ConfirmOrderActivity.class, "DD2024000204"));
        assertEquals("140.00", bill.totalAmount.getText().toString());
    }

    @Test
    public void billOfAnOrderPaidInFullTogglesThePriceListAndCompletes() {
        // With prePay 3, next completes the order at once (status 8). The price list starts
        // visible, so the first modify_price click hides it.
        row("DD2024000204").put("prePay", 3);
        ConfirmOrderActivity bill = open(ConfirmOrderActivity.class, order(ConfirmOrderActivity.class, "DD2024000204"));
        View prices = bill.modifyPriceLL;
        bill.findViewById(R.id.modify_price).performClick();
        assertEquals(View.GONE, prices.getVisibility());
        bill.findViewById(R.id.modify_price).performClick();
        assertEquals(View.VISIBLE, prices.getVisibility());
        bill.findViewById(R.id.next_btn).performClick();
        assertEquals("DD2024000204", next(CompleteOrderActivity.class).getStringExtra("order_no"));
        assertEquals(8, row("DD2024000204").getIntValue("status"));
    }

    @Test
    public void billAndFeeScreensOpenTheChatWithTheCustomer() {
        // The screens are paired with the orders by index.
        Class<?>[] screens = {ConfirmOrderActivity.class, CollectFeesActivity.class, CollectExtraFeesActivity.class};
        String[] orders = {"DD2024000204", "DD2024000205", "DD2024000206"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(screens[i].asSubclass(Activity.class), order(screens[i], orders[i]));
            screen.findViewById(R.id.sms_img).performClick();
            assertEquals("user_11", started(com.calsabex.driver.jchat.ChatActivity.class).getStringExtra("targetId"));
        }
    }

    @Test
    public void prepaidOrderCollectsExtraFeesByQrThenRates() throws Exception {
        // With nothing entered, collecting is refused as a zero amount. Then 600 + 600 = 1200 is
        // refused as over 1000, and pageNo stays the same. After the fields are cleared, one
        // carry-fee step alone is enough to reach 1302 and the QR screen.
        CollectExtraActivity extra = open(CollectExtraActivity.class, order(CollectExtraActivity.class, "DD2024000206"));
        extra.findViewById(R.id.collect_btn).performClick();
        pump(500);
        assertEquals("尾款金额不能为0", toast());
        // more than 1000 in all is refused and not sent
        String step = row("DD2024000206").getString("pageNo");
        ((EditText) extra.findViewById(R.id.expresswayFeeEt)).setText("600");
        ((EditText) extra.findViewById(R.id.parkingFeeEt)).setText("600");
        extra.findViewById(R.id.collect_btn).performClick();
        pump(500);
        assertEquals("额外费用不能超过1000元", toast());
        assertEquals(step, row("DD2024000206").getString("pageNo"));
        ((EditText) extra.findViewById(R.id.expresswayFeeEt)).setText("");
        ((EditText) extra.findViewById(R.id.parkingFeeEt)).setText("");
        extra.findViewById(R.id.carryFee_add).performClick();
        extra.findViewById(R.id.collect_btn).performClick();
        pump(1000);
        assertEquals("1302", row("DD2024000206").getString("pageNo"));
        Intent qr = started(CollectExtraFeesActivity.class);
        assertNotNull(qr);

        CollectExtraFeesActivity fees = open(CollectExtraFeesActivity.class, qr);
        // Before payment, completing is refused with the unpaid toast; after customerPays the
        // status is 12 and the rating opens.
        fees.findViewById(R.id.share_and_complete_btn).performClick();
        pump(1000);
        assertEquals("用户尚未支付尾款!", toast());
        customerPays("DD2024000206");
        assertEquals(12, row("DD2024000206").getIntValue("status"));
        assertNotNull(started(EvaluateActivity.class));
    }

    @Test
    public void completingWithoutExtraFeesGoesToRating() {
        CollectExtraActivity extra = open(CollectExtraActivity.class, order(CollectExtraActivity.class, "DD2024000206"));
        // Completing without any fees also sets status 12 and goes to the rating.
        extra.findViewById(R.id.complete_btn).performClick();
        pump(1000);
        assertEquals(12, row("DD2024000206").getIntValue("status"));
        assertNotNull(started(EvaluateActivity.class));
    }

    @Test
    public void ratingTheCustomerThenFinishing() {
        EvaluateActivity rate = open(EvaluateActivity.class, order(EvaluateActivity.class, "DD2024000207"));
        ((android.view.ViewGroup) rate.findViewById(R.id.ratingbar)).getChildAt(3).performClick();
        ((EditText) rate.findViewById(R.id.edittext)).setText("配合很好");
        // Star child 3 gives a score of 4.0, stored with the text in the row's comment object.
        rate.findViewById(R.id.confirm_btn).performClick();
        pump(1000);
        assertEquals("配合很好", row("DD2024000207").getJSONObject("comment").getString("content"));
        assertEquals(4.0, row("DD2024000207").getJSONObject("comment").getDoubleValue("score"), 0.001);
        Intent complete = started(CompleteOrderActivity.class);
        assertNotNull(complete);

        CompleteOrderActivity done = open(CompleteOrderActivity.class, complete);
        done.findViewById(R.id.finish_btn).performClick();
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void finishedPageSharesToMomentsOrGoesBackToThePool() {
        CompleteOrderActivity done = open(CompleteOrderActivity.class, order(CompleteOrderActivity.class, "DD2024000207"));
        // The share popup appears only after some asynchronous work, so until waits for it.
        // Picking friend_text and resuming records shareMode 2 and opens the pool.
        done.findViewById(R.id.share_and_complete_btn).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.friend_text).performClick();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(done);
        assertNotNull(next(OrderPoolActivity.class));
        assertEquals(2, row("DD2024000207").getIntValue("shareMode"));

        // A second page for the same order checks that left_img also returns to the pool and
        // finishes the page.
        done = open(CompleteOrderActivity.class, order(CompleteOrderActivity.class, "DD2024000207"));
        done.findViewById(R.id.left_img).performClick();
        assertNotNull(started(OrderPoolActivity.class));
        assertTrue(done.isFinishing());
    }
}
