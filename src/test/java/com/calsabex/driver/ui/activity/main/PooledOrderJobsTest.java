/*
 * Robolectric tests walking a pooled order through its screens, each test against a fresh Backend
 * with driver 1 signed in through PoolJobsTest. Progress is read from the pageNo string on the
 * order row, which the app advances at each step. These tests see 101, 102, 201, 203, 301, 403,
 * 503, 601, 701, 1301 and 1302. A test starts mid-flow by writing pageNo, status or stop fields to
 * the row before opening a screen. OrderFlowJobsTest's helpers build order intents, confirm
 * dialogs, find started actions and feed a camera photo; GrabJobsTest.push delivers a server push
 * as a received notification.
 */
package com.calsabex.driver.ui.activity.main;

import static com.calsabex.driver.JobTests.next;
import static com.calsabex.driver.JobTests.toast;
import static com.calsabex.driver.JobTests.field;
import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.until;
import static com.calsabex.driver.ui.activity.main.OrderFlowJobsTest.cameraReturnsPhoto;
import static com.calsabex.driver.ui.activity.main.OrderFlowJobsTest.confirmDialog;
import static com.calsabex.driver.ui.activity.main.OrderFlowJobsTest.order;
import static com.calsabex.driver.ui.activity.main.OrderFlowJobsTest.startedAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.R;
import com.calsabex.driver.ui.activity.order.OrderDetailShareActivity;
import com.calsabex.server.Backend;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** A pooled order from contact through bargain, pay at pickup, loading, stops, receipt, extra fees. */
@RunWith(RobolectricTestRunner.class)
public class PooledOrderJobsTest {

    /**
     * Set in setUp; row reads this backend's orders table.
     */
    Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // PoolJobsTest is used only for signIn. It is given this test's backend so the session
        // belongs to the same server.
        PoolJobsTest session = new PoolJobsTest();
        session.backend = backend;
        session.signIn(1);
        ((java.util.Map<?, ?>) field(androidx.core.content.FileProvider.class, "sCache", null)).clear();
        // Camera and storage are granted up front so the photo steps run without permission
        // prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    JSONObject row(String orderNo) {
        return backend.find("orders", "orderNo", orderNo);
    }

    OrderDetailShareActivity detail(String orderNo) {
        return open(OrderDetailShareActivity.class, order(OrderDetailShareActivity.class, orderNo));
    }

    @Test
    public void detailContactsNavigatesArrivesAndOpensTheBill() {
        OrderDetailShareActivity detail = detail("DD2024000301");
        // This order has a single stop under content_parent.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.content_parent)).getChildCount());
        assertEquals("城西银泰", ((TextView) detail.findViewById(R.id.destAddr)).getText().toString());
        // The first press dials the customer and moves pageNo to 101.
        detail.findViewById(R.id.status_btn).performClick();
        pump(1000);
        assertEquals("tel:13900000021", startedAction(Intent.ACTION_DIAL).getDataString());
        assertEquals("101", row("DD2024000301").getString("pageNo"));

        // After the confirm dialog, the second press starts navigation to the pickup (30.2295) and
        // moves pageNo to 102.
        detail.findViewById(R.id.status_btn).performClick();
        confirmDialog();
        assertTrue(startedAction(Intent.ACTION_VIEW).getDataString().contains("30.2295"));
        assertEquals("102", row("DD2024000301").getString("pageNo"));

        // Calls requestAppPermissions directly; after its confirm, pageNo is 201.
        detail.requestAppPermissions();
        pump(1000);
        confirmDialog();
        assertEquals("201", row("DD2024000301").getString("pageNo"));

        // The next press opens the bill in ConfirmOrderShareActivity and moves pageNo to 203.
        detail.findViewById(R.id.status_btn).performClick();
        pump(500);
        confirmDialog();
        assertEquals("DD2024000301", started(ConfirmOrderShareActivity.class).getStringExtra("order_no"));
        assertEquals("203", row("DD2024000301").getString("pageNo"));
    }

    @Test
    public void detailCopiesTheNumberAndOffersCancelAndReport() {
        OrderDetailShareActivity detail = detail("DD2024000301");
        detail.findViewById(R.id.copy_btn).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("DD2024000301", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // right_text shows a popup window offering cancel and report; each choice starts its
        // screen with the order number.
        detail.findViewById(R.id.right_text).performClick();
        View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        more.findViewById(R.id.cancel_text).performClick();
        assertEquals("DD2024000301", started(com.calsabex.driver.ui.activity.order.OrderCannelActivity.class).getStringExtra("order_no"));
        detail.findViewById(R.id.right_text).performClick();
        more.findViewById(R.id.report_order_text).performClick();
        assertEquals("DD2024000301", started(ReportFakeOrderActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void stopsAreReachedInOrderThenUnloadingOpens() {
        JSONObject order = row("DD2024000301");
        // Puts the order at 601 with status 6 and marks its first stop as arrived. The next press
        // then navigates to the second stop (30.2741).
        order.put("pageNo", "601");
        order.put("status", 6);
        order.getJSONArray("orderAddrVos").getJSONObject(0).put("driverArrivedTime", "2024-06-03 10:00:00");
        OrderDetailShareActivity detail = detail("DD2024000301");
        detail.findViewById(R.id.status_btn).performClick();
        confirmDialog();
        assertTrue(startedAction(Intent.ACTION_VIEW).getDataString().contains("30.2741"));
        detail.requestAppPermissions();
        pump(1000);
        confirmDialog();
        Intent unloading = started(UnloadingShareActivity.class);
        // The second stop's id, 3012, goes to the unloading screen and is stored as
        // curUnloadBizOrderAddrId; pageNo becomes 701.
        assertEquals(3012, unloading.getIntExtra("biz_order_addr_id", 0));
        assertEquals("701", order.getString("pageNo"));
        assertEquals(3012, order.getIntValue("curUnloadBizOrderAddrId"));
    }

    @Test
    public void platformRecalculationIsConfirmedAndTheBillGoesToCollection() {
        ConfirmOrderShareActivity bill = open(ConfirmOrderShareActivity.class, order(ConfirmOrderShareActivity.class, "DD2024000302"));
        bill.findViewById(R.id.bargain_btn).performClick();
        View popup = bill.bargainPopup.getContentView();
        ((EditText) popup.findViewById(R.id.et_good_weight)).setText("0.5");
        popup.findViewById(R.id.calculate_btn).performClick();
        pump(1000);
        assertEquals("50.0", ((TextView) popup.findViewById(R.id.reExtraPoolingCarCostText)).getText().toString());
        assertEquals(16.0, row("DD2024000302").getDoubleValue("extraPoolingCarCost"), 0.001);

        // Confirming sets the total to 100 and uses one recalculation chance, leaving 1.
        popup.findViewById(R.id.confirm_btn).performClick();
        pump(1000);
        assertEquals(100.0, row("DD2024000302").getDoubleValue("totalAmount"), 0.001);
        assertEquals(1, row("DD2024000302").getIntValue("discussRestTime"));

        // Next moves pageNo to 503, sets userShouldPay to 100 and opens collection with TotalPrice
        // 100.
        bill.findViewById(R.id.next_btn).performClick();
        pump(1000);
        assertEquals("503", row("DD2024000302").getString("pageNo"));
        assertEquals(100.0, row("DD2024000302").getDoubleValue("userShouldPay"), 0.001);
        assertEquals(100.0, started(CollectFeesShareActivity.class).getDoubleExtra("TotalPrice", 0), 0.001);
    }

    @Test
    public void negotiatedPriceBelowTheBaseFareAndSpentChancesAreRefused() {
        // No recalculation chances are left for this order.
        row("DD2024000302").put("discussRestTime", 0);
        ConfirmOrderShareActivity bill = open(ConfirmOrderShareActivity.class, order(ConfirmOrderShareActivity.class, "DD2024000302"));
        bill.findViewById(R.id.bargain_btn).performClick();
        View popup = bill.bargainPopup.getContentView();
        // Switches the popup to negotiated-price mode.
        popup.findViewById(R.id.discuss_price_text).performClick();
        ((EditText) popup.findViewById(R.id.discussPriceEt)).setText("40");
        popup.findViewById(R.id.calculate_btn).performClick();
        pump(1000);
        // 40 is below the base fare of 50 and is refused on calculate.
        assertEquals("议价金额不能低于基础运费50.0元", toast());

        ((EditText) popup.findViewById(R.id.discussPriceEt)).setText("80");
        // 80 clears the base fare, but confirm is refused because no chances remain, and the total
        // stays 66.
        popup.findViewById(R.id.confirm_btn).performClick();
        pump(1000);
        assertEquals("重算次数已用完", toast());
        assertEquals(66.0, row("DD2024000302").getDoubleValue("totalAmount"), 0.001);
    }

    @Test
    public void paidAtPickupTheOrderGoesOnToLoading() throws Exception {
        CollectFeesShareActivity fees = open(CollectFeesShareActivity.class, order(CollectFeesShareActivity.class, "DD2024000303"));
        // Choosing cash shows a popup window that waits for the customer's payment.
        fees.findViewById(R.id.cashBtn).performClick();
        pump(1000);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Invokes the backend's private static customerPaid by reflection to mark the order paid
        // and get the push payload. Delivered as a notification, that payload opens the detail
        // screen at 403.
        Method paid = Class.forName("com.calsabex.server.PoolingRoutes").getDeclaredMethod("customerPaid", Backend.class, String.class);
        paid.setAccessible(true);
        JSONObject push = (JSONObject) paid.invoke(null, backend, "DD2024000303");
        GrabJobsTest.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, push.getString("type"), push);
        pump(500);
        assertEquals("DD2024000303", started(OrderDetailShareActivity.class).getStringExtra("order_no"));
        assertEquals("403", row("DD2024000303").getString("pageNo"));

        // From 403 the detail's status button opens the loading screen and moves pageNo to 301.
        detail("DD2024000303").findViewById(R.id.status_btn).performClick();
        pump(1000);
        assertEquals("DD2024000303", started(LoadingTimeShareActivity.class).getStringExtra("order_no"));
        assertEquals("301", row("DD2024000303").getString("pageNo"));
    }

    @Test
    public void loadingPausesUploadsThePhotoAndSetsOff() throws Exception {
        // paused after 30 minutes of paid waiting: 30 / exceedTime 1 x 0.5 yuan
        row("DD2024000304").fluentPut("pause", true).fluentPut("costTotalWait", 30 * 60 * 1000L)
                .fluentPut("startLoadTime", System.currentTimeMillis() - 30 * 60 * 1000L);
        LoadingTimeShareActivity loading = open(LoadingTimeShareActivity.class, order(LoadingTimeShareActivity.class, "DD2024000304"));
        assertEquals("预计超时计费：15.0元", ((TextView) loading.findViewById(R.id.will_cost_tv)).getText().toString());
        // The button toggles the pause: the first press resumes and the second pauses again.
        loading.findViewById(R.id.stop_and_start_tv).performClick();
        pump(1000);
        assertFalse(row("DD2024000304").getBooleanValue("pause"));
        loading.findViewById(R.id.stop_and_start_tv).performClick();
        pump(1000);
        assertTrue(row("DD2024000304").getBooleanValue("pause"));

        // The photo is taken through the camera helper. Completing uploads it, and the wait lasts
        // until pageNo reaches 601.
        loading.findViewById(R.id.click_photo_img).performClick();
        cameraReturnsPhoto(loading);
        loading.findViewById(R.id.share_and_complete_btn).performClick();
        until(() -> "601".equals(row("DD2024000304").getString("pageNo")));
        assertTrue(row("DD2024000304").getString("loadingPicUrls").startsWith("upload/"));
        assertEquals("601", row("DD2024000304").getString("pageNo"));
        assertNotNull(next(OrderDetailShareActivity.class));
    }

    @Test
    public void unloadingTheLastStopAsksForTheReceiptWhichLeadsToExtraFees() throws Exception {
        // 3052 is the last stop, so completing unloading moves pageNo to 1301 and opens the
        // receipt screen with PrePay 1.
        UnloadingShareActivity unloading = open(UnloadingShareActivity.class,
                order(UnloadingShareActivity.class, "DD2024000305").putExtra("biz_order_addr_id", 3052));
        unloading.findViewById(R.id.share_and_complete_btn).performClick();
        pump(1000);
        assertEquals("1301", row("DD2024000305").getString("pageNo"));
        Intent receiptIntent = started(ReceiptShareActivity.class);
        assertEquals(1, receiptIntent.getIntExtra("PrePay", 0));

        ReceiptShareActivity receipt = open(ReceiptShareActivity.class, receiptIntent);
        ((android.widget.GridView) receipt.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        cameraReturnsPhoto(receipt);
        receipt.findViewById(R.id.confrim_btn).performClick();
        // Waits for the receipt upload to be stored before checking its path.
        until(() -> row("DD2024000305").getString("receiptPicUrls") != null);
        pump(1000);
        assertTrue(row("DD2024000305").getString("receiptPicUrls").startsWith("upload/"));
        assertEquals("DD2024000305", started(CollectExtraShareActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void extraFeesAreCollectedByQrOrTheOrderCompletesWithout() {
        CollectExtraShareActivity extra = open(CollectExtraShareActivity.class, order(CollectExtraShareActivity.class, "DD2024000306"));
        // With no extra fee entered, collect is refused.
        extra.findViewById(R.id.collect_btn).performClick();
        pump(500);
        assertEquals("尾款金额不能为0", toast());
        // carryFee_add raises the amount above zero. Collect then moves pageNo to 1302 and opens
        // the QR screen, which shows the owed double wrapped in "￥" and "元".
        extra.findViewById(R.id.carryFee_add).performClick();
        extra.findViewById(R.id.collect_btn).performClick();
        pump(1000);
        assertEquals("1302", row("DD2024000306").getString("pageNo"));
        double owed = row("DD2024000306").getDoubleValue("userShouldPay");
        assertTrue(owed > 0);
        CollectExtraFeesActivity qr = open(CollectExtraFeesActivity.class, started(CollectExtraFeesActivity.class));
        assertEquals("￥" + owed + "元", ((TextView) qr.findViewById(R.id.collect_text)).getText().toString());

        // Resets the order to 1301 so the complete path can be taken from the extra-fee screen.
        row("DD2024000306").put("pageNo", "1301");
        extra = open(CollectExtraShareActivity.class, order(CollectExtraShareActivity.class, "DD2024000306"));
        extra.findViewById(R.id.complete_btn).performClick();
        confirmDialog(); // the extra fees asked for are still owed: completing gives them up
        // Completion sets status 12 and starts CompleteOrderActivity.
        assertEquals(12, row("DD2024000306").getIntValue("status"));
        assertNotNull(started(CompleteOrderActivity.class));
    }

    @Test
    public void aStepOutOfTurnShowsTheServersMessage() {
        OrderDetailShareActivity detail = detail("DD2024000301");
        // pageNo is changed under the open screen. The press is refused with the server's message,
        // and no dial intent is started.
        row("DD2024000301").put("pageNo", "403");
        detail.findViewById(R.id.status_btn).performClick();
        pump(1000);
        assertEquals("订单状态已变更，请刷新", toast());
        assertNull(startedAction(Intent.ACTION_DIAL));
    }
}
