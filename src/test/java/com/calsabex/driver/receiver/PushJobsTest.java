/*
 * Sends pushes through JPushInterface.push to the app's receivers and checks where each one leads:
 * screens started (read from the application's queue), EventMessage ids collected by registering
 * this test on EventBus, SharedPrefUtil values, or rows the Backend records. Before each test a
 * new Backend is started and a token and user name for driver 1 are stored; after it the
 * subscriber is unregistered. push() pumps the looper for about a second so the receivers finish
 * before the assertions run.
 */
package com.calsabex.driver.receiver;

import static com.calsabex.driver.JobTests.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.JobTests;
import com.calsabex.driver.R;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.ui.activity.main.CollectFeesActivity;
import com.calsabex.driver.ui.activity.my.StickerWaitingUploadActivity;
import com.calsabex.driver.ui.activity.other.GlobaOrderDialogActivity;
import com.calsabex.driver.ui.activity.other.MessageListActivity;
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.server.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** Pushes reach the manifest's receivers through the JPush stand-in and are routed by type. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    Application app;
    Backend backend;
    /**
     * Ids in arrival order; tests clear it between pushes.
     */
    final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getId());
    }

    @Before
    public void setUp() {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        JSONObject d = backend.find("drivers", "id", 1);
        SharedPrefUtil.putValue(app, "Token", backend.newToken(d));
        SharedPrefUtil.putValue(app, "UserName", d.getString("userName"));
        // EventBus requires the @Subscribe method above; each EventMessage posted while registered
        // is recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, the instance from a finished test would keep receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the extras the receivers read: EXTRA_EXTRA is a JSON object with contentType and
     * msgContent, plus the content type and a message text.
     */
    void push(String action, String type, String content) {
        Map<String, String> extras = new HashMap<>();
        extras.put(JPushInterface.EXTRA_EXTRA, new JSONObject(true).fluentPut("contentType", type)
                .fluentPut("msgContent", content).toJSONString());
        extras.put(JPushInterface.EXTRA_CONTENT_TYPE, type);
        extras.put(JPushInterface.EXTRA_MESSAGE, "消息");
        // The test fails if push reports it was not delivered.
        assertTrue(JPushInterface.push(null, action, extras));
        pump(1000);
    }

    Intent started() {
        // Each call takes one intent from the queue; null means no further screen was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedNotificationsOpenTheirScreens() {
        // Type 110 opens CollectFeesActivity with order_no taken from msgContent.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "110", "{\"orderNo\":\"D100\"}");
        Intent fees = started();
        assertEquals(CollectFeesActivity.class.getName(), fees.getComponent().getClassName());
        assertEquals("D100", fees.getStringExtra("order_no"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "815", "{}");
        Intent sticker = started();
        assertEquals(StickerWaitingUploadActivity.class.getName(), sticker.getComponent().getClassName());
        // Type 815 opens StickerWaitingUploadActivity with sticker_photo_type 3.
        assertEquals(3, sticker.getIntExtra("sticker_photo_type", 0));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "0", "{}");
        assertEquals(MessageListActivity.class.getName(), started().getComponent().getClassName());
        // An unknown type such as 999 starts no screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "999", "{}");
        assertNull(started());
    }

    @Test
    public void receivedNotificationsRefreshAndPostTheirEvents() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "110", "{\"orderNo\":\"D100\"}");
        // Each received notification posts two ids in order, 176 first in both cases; opening no
        // screen is not checked here.
        assertEquals(java.util.Arrays.asList(176, 193), events);
        events.clear();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "902", "{}");
        assertEquals(java.util.Arrays.asList(176, 180), events);
    }

    @Test
    public void customMessagesChangeMembershipAndOfferOrders() {
        // Preset to 1, the same default getValue uses, so only a stored 0 passes the assertion.
        SharedPrefUtil.putValue(app, "member_status", 1);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "501", null);
        assertEquals(0, SharedPrefUtil.getValue(app, "member_status", 1));
        // Type 113 starts GlobaOrderDialogActivity, carrying the order number, the cost as a
        // string and the module id as an int.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "113",
                "{\"orderNo\":\"D200\",\"systemPrizeMoney\":\"15\",\"bizModuleId\":2}");
        Intent offer = started();
        assertEquals(GlobaOrderDialogActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("D200", offer.getStringExtra("order_no"));
        assertEquals("15", offer.getStringExtra("order_cost"));
        assertEquals(2, offer.getIntExtra("biz_module_id", 0));
    }

    @Test
    public void rewardPushForAPoolOrderOpensItsDetail() {
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "113",
                "{\"orderNo\":\"DD2024000101\",\"systemPrizeMoney\":\"5\",\"bizModuleId\":1}");
        Intent offer = started();
        // The offer screen is started from the pushed intent; pumping lets its dialog appear, and
        // its look_over_btn starts OrderDetailActivity.
        Robolectric.buildActivity(GlobaOrderDialogActivity.class, offer).setup();
        pump(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.look_over_btn).performClick();
        Intent detail = started();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // JobTests.open sets up the screen and pumps 1.5 s before its order number and title are
        // checked.
        OrderDetailActivity screen = JobTests.open(OrderDetailActivity.class, detail);
        assertEquals("DD2024000101", ((TextView) screen.findViewById(R.id.ordern_no)).getText().toString());
        assertEquals("待接单", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void aliasConflictDeletesItOnTheServerThenSetsItAgain() {
        // The broadcast is limited to the app's package and category and carries the alias with
        // error code 6017.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("alias", "13800000001").putExtra("errorCode", 6017));
        // Waits up to about 25 s for the backend to record a deleted alias.
        for (int i = 0; i < 25 && backend.table("deletedAliases").isEmpty(); i++) {
            pump(1000);
        }
        assertEquals("13800000001", backend.table("deletedAliases").getJSONObject(0).getString("aliasValue"));
        assertEquals("2", backend.table("deletedAliases").getJSONObject(0).getString("client"));
        // One more second lets the alias be set again before the push addressed to it.
        pump(1000);
        // the alias is ours again: a push to it arrives
        assertTrue(JPushInterface.push("13800000001", JPushInterface.ACTION_NOTIFICATION_OPENED, new HashMap<>()));
    }
}
