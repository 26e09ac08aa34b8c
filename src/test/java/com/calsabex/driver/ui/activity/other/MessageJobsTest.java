/*
 * Exercises the message, notice, activity, web-share and chat screens under Robolectric. Before
 * each test it starts a fresh Backend, signs in driver 1 and stores the city name in preferences.
 * Helpers lay out lists so that row children exist, build explicit intents, read message records,
 * and replay a link tap by calling the WebView's own client. Tests then check read flags and
 * deletions in the messages table, the screens started from rows and links, and coupon claims in
 * driverCoupons. They also check the clipboard after the share popup's copy, and the chat list
 * after a sent and a received message.
 */
package com.calsabex.driver.ui.activity.other;

import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.signIn;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.R;
import com.calsabex.driver.jchat.ChatActivity;
import com.calsabex.driver.ui.activity.my.InviteFriendsActivity;
import com.calsabex.driver.ui.activity.my.NoticeWebActivity;
import com.calsabex.driver.ui.activity.my.WebShareActivity;
import com.calsabex.driver.ui.activity.order.MyTaskActivity;
import com.calsabex.driver.ui.activity.wallet.WalletActivity;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.driver.util.ChatUtil;
import com.calsabex.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.im.android.api.JMessageClient;

/** Message centres, message detail, notice and activity pages, activities, web share, IM chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        signIn(backend, 1);
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "CityName", "杭州市");
    }

    /**
     * Measures and lays out the list in a 1000x3000 box so getChildAt returns row views whose
     * buttons can be clicked.
     */
    static ListView laidOut(Activity a, int id) {
        ListView list = a.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Builds an explicit intent for cls on the Robolectric application context.
     */
    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Returns null once the message has been deleted, which the long-press delete check uses.
     */
    JSONObject message(int id) {
        return backend.find("messages", "id", id);
    }

    /** The WebViewClient of the screen's WebView answering a link tap. */
    static void tap(Activity a, int webViewId, String url) {
        WebView web = a.findViewById(webViewId);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calling shouldOverrideUrlLoading directly runs the screen's link handling without
        // loading any page; its return value is ignored.
        client.shouldOverrideUrlLoading(web, url);
        // The pump lets any request, toast or activity start that the link triggers complete
        // before the caller checks.
        pump(1000);
    }

    @Test
    public void messageCentreMarksReadDeletesAndOpensTargets() {
        MessageListActivity centre = open(MessageListActivity.class, intent(MessageListActivity.class));
        ListView list = laidOut(centre, R.id.mListView);
        // Opening the centre lists three messages and marks messages 1 and 3 read. Message 4 stays
        // unread, so the test expects it not to be among the three.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(message(1).getBooleanValue("read") && message(3).getBooleanValue("read"));
        assertEquals(false, message(4).getBooleanValue("read"));
        // newest first: 3 (activity), 2 (notice 441), 1 (wallet 22)
        list.getChildAt(2).findViewById(R.id.rl_view_details).performClick();
        assertNotNull(started(WalletActivity.class));
        list.getChildAt(1).findViewById(R.id.rl_view_details).performClick();
        Intent detail = started(MessageDetailsActivity.class);
        assertEquals(2, detail.getIntExtra("id", 0));
        list.getChildAt(0).findViewById(R.id.rl_view_details).performClick();
        // The activity row passes its target under the key Id, while the notice row uses id.
        assertEquals(1, started(ActivitDetailActivity.class).getIntExtra("Id", 0));

        // The long-click listener is called directly for row 0, which is message 3. Confirming the
        // dialog deletes that message from the backend, and the list shrinks to two rows.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        pump(1500);
        assertEquals(null, message(3));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void messageDetailShowsTheHtmlBody() {
        Intent i = intent(MessageDetailsActivity.class).putExtra("Title", "平台公告").putExtra("id", 2);
        MessageDetailsActivity detail = open(MessageDetailsActivity.class, i);
        WebView web = detail.findViewById(R.id.webview);
        // The body is loaded with loadDataWithBaseURL, so message 2's stored HTML is compared
        // verbatim, and opening it marks it read.
        assertEquals("<h3>平台公告</h3><p>端午期间订单补贴翻倍</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(message(2).getBooleanValue("read"));
        // Opening message 4 in the detail screen leaves it unread.
        open(MessageDetailsActivity.class, intent(MessageDetailsActivity.class).putExtra("Title", "x").putExtra("id", 4));
        assertEquals(false, message(4).getBooleanValue("read"));
    }

    @Test
    public void olderMessageCentreListsAndMarksRead() {
        MessageActivity old = open(MessageActivity.class, intent(MessageActivity.class));
        assertEquals(3, laidOut(old, R.id.mListView).getAdapter().getCount());
        assertTrue(message(1).getBooleanValue("read"));
    }

    @Test
    public void noticePageRunsItsDyActions() {
        // The notice page comes from the backend's base URL, and each tap below goes through that
        // screen's client.
        String page = backend.baseUrl() + "h5/notice/1.html";
        NoticeWebActivity notice = open(NoticeWebActivity.class, intent(NoticeWebActivity.class).putExtra("hrefUrl", page));
        assertEquals(page, shadowOf((WebView) notice.findViewById(R.id.mWebView)).getLastLoadedUrl());
        tap(notice, R.id.mWebView, "dy://invitationReg/");
        assertNotNull(started(InviteFriendsActivity.class));
        String share = backend.baseUrl() + "h5/share/driver.html";
        // A ShareVC link carries the share URL between the prefix and a trailing _dy. The handler
        // strips both before starting WebShareActivity with the bare URL.
        tap(notice, R.id.mWebView, "dy://ShareVC/" + share + "_dy");
        assertEquals(share, started(WebShareActivity.class).getStringExtra("url"));
        // A tel link starts an activity whose data string is the link itself.
        tap(notice, R.id.mWebView, "tel:4008001234");
        assertEquals("tel:4008001234", shadowOf(notice).getNextStartedActivity().getDataString());
        // getCoupon/1 claims coupon 1, shows the success toast, finishes the notice screen and
        // adds one driverCoupons row.
        tap(notice, R.id.mWebView, "dy://getCoupon/1");
        assertEquals("领取成功", toast());
        assertTrue(notice.isFinishing());
        assertEquals(1, backend.table("driverCoupons").size());
    }

    @Test
    public void activitiesListOpensShareOrDetailAndDetailClaimsACouponOnce() {
        MyTaskActivity tasks = open(MyTaskActivity.class, intent(MyTaskActivity.class));
        ListView list = laidOut(tasks, R.id.mListView);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 opens web share with the invite page, and row 1 opens the activity detail with Id
        // 1.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(backend.baseUrl() + "h5/activity/invite.html", started(WebShareActivity.class).getStringExtra("url"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = started(ActivitDetailActivity.class);
        assertEquals(1, next.getIntExtra("Id", 0));

        ActivitDetailActivity detail = open(ActivitDetailActivity.class, next);
        WebView web = detail.findViewById(R.id.activity_content);
        // The detail's HTML embeds the same getCoupon link that the test then taps.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("dy://getCoupon/1"));
        tap(detail, R.id.activity_content, "dy://getCoupon/1");
        assertEquals("领取成功", toast());
        assertTrue(detail.isFinishing());
        // A second detail screen built from the same intent claims again. The backend refuses, the
        // already-claimed toast shows, and this screen stays open.
        ActivitDetailActivity again = open(ActivitDetailActivity.class, next);
        tap(again, R.id.activity_content, "dy://getCoupon/1");
        assertEquals("您已领取过该优惠券", toast());
        assertEquals(false, again.isFinishing());
    }

    @Test
    public void olderActivityCentreListsTheCityActivities() {
        // only the generated subclass sets this old screen's layout
        Activity centre = open(ActivityCenterActivity_.class, intent(ActivityCenterActivity_.class));
        assertEquals(2, laidOut(centre, R.id.mListView).getAdapter().getCount());
    }

    @Test
    public void webShareTakesThePageFromTheJsBridgeAndCopiesIt() throws Exception {
        String page = backend.baseUrl() + "h5/activity/invite.html";
        WebShareActivity share = open(WebShareActivity.class, intent(WebShareActivity.class).putExtra("url", page));
        WebView web = share.findViewById(R.id.mWebView);
        // The screen appends type=2 and the signed-in driver's mobile number to the page URL
        // before loading it.
        assertEquals(page + "?type=2&mobile=13800000001", shadowOf(web).getLastLoadedUrl());
        // The JS interface registered as share is called by reflection with five strings, as the
        // page's script would call it; the first is the link to share.
        Object bridge = shadowOf(web).getJavascriptInterface("share");
        bridge.getClass().getMethod("share", String.class, String.class, String.class, String.class, String.class)
                .invoke(bridge, page + "?from=share", "邀请好友", "一起跑单", "01", "");
        pump(300);
        // The popup is read from the private sharePopup field, and its copy item puts the shared
        // link on the clipboard.
        org.robolectric.util.ReflectionHelpers.<android.widget.PopupWindow>getField(share, "sharePopup")
                .getContentView().findViewById(R.id.copy_text).performClick();
        pump(300);
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page + "?from=share", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void chatOpensFromSmsUtilSendsAndShowsReplies() {
        // A bare Activity built by Robolectric gives ChatUtil a context to start the chat from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChatUtil.openChat(caller, "shipper_9", "张先生");
        Intent i = started(ChatActivity.class);
        assertEquals("shipper_9", i.getStringExtra("targetId"));
        // Opening the chat with the started intent makes its title show the name that was passed
        // to openChat.
        ChatActivity chat = open(ChatActivity.class, i);
        assertEquals("张先生", ((TextView) chat.findViewById(R.id.title_name)).getText().toString());
        // An empty input is rejected with a toast and adds no row, as the final count of two
        // shows.
        chat.findViewById(R.id.send_msg_btn).performClick();
        assertEquals("不能发送空消息", toast());
        ((EditText) chat.findViewById(R.id.chat_input_et)).setText("马上到");
        chat.findViewById(R.id.send_msg_btn).performClick();
        // A reply from the same target is delivered. The list then holds the sent line prefixed
        // for the driver and the reply prefixed with the sender id.
        JMessageClient.receiveTextMessage("shipper_9", "好的");
        pump(300);
        ListView list = chat.findViewById(R.id.chat_list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("我: 马上到", list.getAdapter().getItem(0));
        assertEquals("shipper_9: 好的", list.getAdapter().getItem(1));
        // With the chat open, the incoming reply counts as read, leaving the conversation's unread
        // count at zero.
        assertEquals(0, JMessageClient.getSingleConversation("shipper_9", null).getUnReadMsgCnt());
    }
}
