/*
 * Drives the grab screen, the new-order and reward pushes and the fake-order report under
 * Robolectric, then checks which screens started and what the Backend rows hold afterwards. setUp
 * gives each test a fresh Backend and hands it to a PoolJobsTest instance before its signIn(1), so
 * the driverId of 1 asserted later comes from that sign-in. slide fakes a full-width swipe on a
 * view. push builds the extras map a JPush delivery carries and hands it to JPushInterface.push;
 * OrderFlowJobsTest reuses it for payment pushes.
 */
package com.calsabex.driver.ui.activity.main;

import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.tap;
import static com.calsabex.driver.ui.activity.main.PoolJobsTest.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.R;
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.driver.ui.activity.order.OrderDetailShareActivity;
import com.calsabex.driver.ui.activity.other.GlobaOrderDialogActivity;
import com.calsabex.server.Backend;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;

/** Grab from the pool, new-order pushes (open and locked screen), reward push, fake-order report. */
@RunWith(RobolectricTestRunner.class)
public class GrabJobsTest {

    /**
     * A fresh store for each test; the assertions read its orders and fakeReports tables to
     * confirm what the screens sent.
     */
    Backend backend;
    /**
     * Borrowed only for its sign-in; setUp points it at this test's backend first.
     */
    PoolJobsTest session = new PoolJobsTest();

    @Before
    public void setUp() {
        backend = Backend.start();
        // Set before signIn(1) so the session it creates belongs to the same backend these tests
        // query later.
        session.backend = backend;
        session.signIn(1);
        // the alert sounds (res/raw) play as a one-second clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * RobOrderActivity takes the order number from the order_no extra, as the start address and
     * grab results asserted below show.
     */
    static Intent withOrder(String orderNo) {
        return new Intent(RuntimeEnvironment.getApplication(), RobOrderActivity.class).putExtra("order_no", orderNo);
    }

    /**
     * Swipes left to right along the view: down at x=0, a move to the full width 50 ms later, and
     * up at 100 ms, all at y=1. The view must already be laid out, because with a width of 0 the
     * move never leaves x=0.
     */
    static void slide(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, view.getWidth(), 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, view.getWidth(), 1, 0));
        // Callers assert on backend rows and started intents straight after this, so the work the
        // swipe triggers has to finish here.
        pump(1000);
    }

    /**
     * Delivers a push the way JPush hands one over. The info object is serialised into msgContent,
     * and that wrapper is serialised again under EXTRA_EXTRA, so the receiver must parse twice.
     * contentType also goes into EXTRA_CONTENT_TYPE, and the action chooses a notification or a
     * custom message.
     */
    static void push(String action, String contentType, JSONObject info) {
        Map<String, String> extras = new HashMap<>();
        JSONObject bean = new JSONObject().fluentPut("contentType", contentType).fluentPut("msgContent", info.toJSONString());
        extras.put(JPushInterface.EXTRA_EXTRA, bean.toJSONString());
        extras.put(JPushInterface.EXTRA_CONTENT_TYPE, contentType);
        extras.put(JPushInterface.EXTRA_ALERT, "您有新的订单");
        // Runs on every call because Robolectric builds a new application for each test; the
        // assertTrue fails the test at once if the push is not accepted.
        JPushInterface.init(RuntimeEnvironment.getApplication());
        assertTrue(JPushInterface.push(null, action, extras));
        pump(500);
    }

    @Test
    public void grabbingShowsTheRouteThenOpensTheOrderAndTheOrderGoesOnce() {
        // On the first swipe order DD2024000101 goes to driver 1 with status 2 and opens the
        // ordinary detail screen.
        RobOrderActivity rob = open(RobOrderActivity.class, withOrder("DD2024000101"));
        assertEquals("杭州东站", ((TextView) rob.findViewById(R.id.startAddr)).getText().toString());
        slide(rob.findViewById(R.id.slideUnlockView));
        JSONObject order = backend.find("orders", "orderNo", "DD2024000101");
        assertEquals(1, order.getIntValue("driverId"));
        assertEquals(2, order.getIntValue("status"));
        assertEquals("DD2024000101", started(OrderDetailActivity.class).getStringExtra("order_no"));

        // a second try (or another driver) gets the failure dialog
        rob = open(RobOrderActivity.class, withOrder("DD2024000101"));
        slide(rob.findViewById(R.id.slideUnlockView));
        assertNotNull(dialogView(rob, R.id.btn_selectPositive));
        assertNull(started(OrderDetailActivity.class));
    }

    @Test
    public void pooledOrderOpensTheShareDetail() {
        // Unlike ...0101, this order leads to OrderDetailShareActivity, so the screen chosen after
        // a grab depends on the order.
        RobOrderActivity rob = open(RobOrderActivity.class, withOrder("DD2024000102"));
        slide(rob.findViewById(R.id.slideUnlockView));
        assertEquals("DD2024000102", started(OrderDetailShareActivity.class).getStringExtra("order_no"));
    }

    /** Robolectric 4.18.1's own WallpaperManager shadow names a class SDK 35 lacks; this one paints plain. */
    @Implements(WallpaperManager.class)
    public static class PlainWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            return new ColorDrawable(0xff000000);
        }
    }

    /**
     * The qualifiers fix the screen size and density for this test only.
     */
    @Test
    @Config(shadows = PlainWallpaper.class, qualifiers = "w360dp-h640dp-xhdpi")
    public void newOrderPushOpensThePopupOrTheLockScreenPrompt() throws Exception {
        // grapOrderTime 30 must arrive unchanged as the GrapOrderTime int extra on the popup
        // intent.
        JSONObject info = new JSONObject().fluentPut("orderNo", "DD2024000103").fluentPut("grapOrderTime", 30);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "11", info);
        Intent mini = started(MiniActivity.class);
        assertEquals("DD2024000103", mini.getStringExtra("order_no"));
        assertEquals(30, mini.getIntExtra("GrapOrderTime", 0));

        MiniActivity popup = open(MiniActivity.class, mini);
        Thread.sleep(900); // past BaseActivity.isFastClick's window
        popup.findViewById(R.id.rob_btn).performClick();
        assertEquals("DD2024000103", started(RobOrderActivity.class).getStringExtra("order_no"));

        // The keyguard's restricted input mode is the only thing that changes between the two
        // pushes, and it turns the same push towards ScreenLockActivity instead of MiniActivity.
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "11", info);
        Intent lock = started(ScreenLockActivity.class);
        assertEquals("DD2024000103", lock.getStringExtra("order_no"));
        ScreenLockActivity prompt = open(ScreenLockActivity.class, lock);
        tap(prompt.findViewById(R.id.message_layout));
        assertEquals("DD2024000103", started(RobOrderActivity.class).getStringExtra("order_no"));
    }

    @Test
    public void rewardPushDialogShowsTheRewardAndOpensThePooledOrder() {
        // Custom-message type 113. systemPrizeMoney "20" must show as ￥20 in the dialog text, and
        // with bizModuleId 2 the look-over button must open OrderDetailShareActivity.
        JSONObject info = new JSONObject().fluentPut("orderNo", "DD2024000305").fluentPut("systemPrizeMoney", "20")
                .fluentPut("bizModuleId", 2);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "113", info);
        GlobaOrderDialogActivity reward = open(GlobaOrderDialogActivity.class, started(GlobaOrderDialogActivity.class));
        assertEquals("完成订单奖励：￥20", ((TextView) dialogView(reward, R.id.order_cost_text)).getText().toString());
        dialogView(reward, R.id.look_over_btn).performClick();
        assertEquals("DD2024000305", started(OrderDetailShareActivity.class).getStringExtra("order_no"));
        // The reward dialog closes itself once it has routed to the order.
        assertTrue(reward.isFinishing());
    }

    @Test
    public void reportingAFakeOrderNeedsAReasonAndReturnsToThePool() {
        // 举报假单 sits in the grab screen's title bar, above the slide-to-grab view
        RobOrderActivity rob = open(RobOrderActivity.class, withOrder("DD2024000101"));
        View reportButton = rob.findViewById(R.id.right_text);
        assertEquals("举报假单", ((TextView) reportButton).getText().toString());
        // A positive height shows the title bar leaves the slide view visible beneath it.
        assertTrue(rob.findViewById(R.id.slideUnlockView).getHeight() > 0);
        tap(reportButton);
        Intent reportIntent = started(ReportFakeOrderActivity.class);
        assertEquals("DD2024000101", reportIntent.getStringExtra("order_no"));
        ReportFakeOrderActivity report = open(ReportFakeOrderActivity.class, reportIntent);
        RecyclerView reasons = report.findViewById(R.id.mRecyclerView);
        // Three reasons are listed, and submit stays disabled until one is picked.
        assertEquals(3, reasons.getAdapter().getItemCount());
        assertFalse(report.findViewById(R.id.submit_btn).isEnabled());
        // A RecyclerView has no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition(1) would return null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 480, 800);
        reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mRootView).performClick();
        report.findViewById(R.id.submit_btn).performClick();
        pump(800);
        // Row 0 can only be this report, because the backend was created fresh in setUp; picking
        // position 1 must store that reason text with monitorType "2".
        JSONObject row = backend.table("fakeReports").getJSONObject(0);
        assertEquals("订单信息与实际不符", row.getString("reason"));
        assertEquals("2", row.getString("monitorType"));
        assertNotNull(started(OrderPoolActivity.class));
    }
}
