/*
 * Robolectric tests for the driver app's credit, score, ranking, team, earnings and invitation
 * screens, run against an in-process Backend. Each test gets a fresh Backend with driver 1 signed
 * in, and keeps the session token stored at sign-in. Screens are built with the shared JobTests
 * helpers: `open` builds a screen, `started` gives the intent a click launched, and `until` or
 * `pump` wait for replies. Clicks only show which screen would start, so the next screen is opened
 * separately, usually with that intent. Tests that change Backend tables must do so before opening
 * the screen that reads them, because lists load when a screen opens.
 */
package com.calsabex.driver.ui.activity.my;

import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.signIn;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.ui.activity.other.IntegrationDetailActivity;
import com.calsabex.driver.ui.activity.other.PunishmentActivity_;
import com.calsabex.driver.ui.activity.other.RecommendActivity_;
import com.calsabex.driver.ui.activity.other.RecommendDetailActivity;
import com.calsabex.driver.ui.activity.other.RuleUnscrambleActivity;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.server.Backend;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Credit, score pages, rankings, team and earnings, invitations, membership. */
@RunWith(RobolectricTestRunner.class)
public class CreditJobsTest {

    /**
     * Started afresh for every test; some tests clear or add rows in its tables to get empty or
     * extra data.
     */
    Backend backend;
    JSONObject driver;
    String token;

    @Before
    public void setUp() {
        backend = Backend.start();
        driver = signIn(backend, 1);
        // The token the sign-in stored under the "Token" preference, or empty if none. Expected
        // URLs are built from it, such as the operating-points explain URL ending in "token=" plus
        // this value.
        token = (String) SharedPrefUtil.getValue(RuntimeEnvironment.getApplication(), "Token", "");
    }

    /**
     * Static so other tests can reuse it. It works only for screens whose layout has a WebView
     * with id mWebView, and gives the last URL that WebView was asked to load.
     */
    public static String loaded(Activity screen) {
        return shadowOf(screen.<WebView>findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    @Test
    public void creditCentreShowsScoreThenHistoryRulesAndDetail() {
        PersonCenterActivity centre = open(PersonCenterActivity.class, null);
        // The click only starts the next screen. The test then builds CreditPointActivity itself
        // to check what it shows.
        centre.findViewById(R.id.credit_point).performClick();
        assertNotNull(started(CreditPointActivity.class));
        CreditPointActivity credit = open(CreditPointActivity.class, null);
        // The score and evaluation time come from the seeded Backend record of the signed-in
        // driver.
        assertEquals("92.0", credit.<TextView>findViewById(R.id.point_text).getText().toString());
        assertEquals("评估时间：2024-06-01", credit.<TextView>findViewById(R.id.create_time).getText().toString());
        credit.findViewById(R.id.detail_rl).performClick();
        assertNotNull(started(CreditHistoryActivity.class));

        CreditHistoryActivity history = open(CreditHistoryActivity.class, null);
        // The seeded history holds three entries, and the detail list below shows the same count.
        assertEquals(3, history.<RecyclerView>findViewById(R.id.mRecyclerView).getAdapter().getItemCount());
        // The credit rules page loads the rules URL exactly as configured, with no token appended.
        assertEquals(ApiEndpoints.creditScoreRulesUrl, loaded(open(RuleUnscrambleActivity.class, null)));

        IntegrationDetailActivity detail = open(IntegrationDetailActivity.class, null);
        assertEquals(3, detail.<ListView>findViewById(R.id.mListView).getAdapter().getCount());
    }

    @Test
    public void scorePagesShowTheExplanationAndOpenTheirRules() {
        // Each row pairs a score screen with the rule URL its right_text button must pass as the
        // "Url" extra.
        Object[][] pages = {{DenyOrderRateActivity.class, ApiEndpoints.refuseOrderExplainUrl},
                {GradeActivity.class, ApiEndpoints.gradeRuleUrl}, {PunctualityRateActivity.class, ApiEndpoints.punctualityRuleUrl}};
        for (Object[] page : pages) {
            // The cast is unchecked because the rows are Object arrays.
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) page[0], null);
            // Only the prefix is compared, because the explain URL carries query parameters such
            // as type, driverId and token.
            assertTrue(loaded(screen).startsWith(ApiEndpoints.driverScoreExplainUrl));
            screen.findViewById(R.id.right_text).performClick();
            assertEquals(page[1], started(WebViewActivity.class).getStringExtra("Url"));
        }
        // Operating points is checked on its own because its rule URL has the token appended, so
        // only its start is fixed.
        Activity points = open(OperatingPointsActivity.class, null);
        points.findViewById(R.id.right_text).performClick();
        assertTrue(started(WebViewActivity.class).getStringExtra("Url").startsWith(ApiEndpoints.scoreRuleUrl));
    }

    @Test
    public void rankingsListDriversByTheChosenRankType() {
        RankingActivity ranking = open(RankingActivity.class, null);
        assertEquals(4, ranking.rankingList.size());
        // The default rank type puts driver 3 first. Clicking the order-receiving tab reloads the
        // list from the Backend, and pump(800) gives that reply time to arrive, after which driver
        // 4 leads.
        assertEquals(3, ranking.rankingList.get(0).getDriverId());
        ranking.findViewById(R.id.ranking_order_receiving).performClick();
        pump(800);
        assertEquals(4, ranking.rankingList.get(0).getDriverId());
    }

    /** The rule page a score page opens: its title bar and the rules it loads. */
    WebViewActivity rulePage(Activity from) {
        // The WebViewActivity is built from the very intent the click started, so its Title and
        // Url extras reach it.
        from.findViewById(R.id.right_text).performClick();
        return open(WebViewActivity.class, started(WebViewActivity.class));
    }

    @Test
    public void operatingPointsAndRefusalRateRulesPagesShowTheirRules() {
        Activity points = open(OperatingPointsActivity.class, null);
        // For example, with driver 1 signed in the page loads the explain base, then
        // "type=4&driverId=1&token=", then the stored token.
        assertEquals(ApiEndpoints.driverScoreExplainUrl + "type=4&driverId=1&token=" + token, loaded(points));
        WebViewActivity rules = rulePage(points);
        assertEquals("操作分规则", rules.<TextView>findViewById(R.id.title_name).getText().toString());
        // The operating-points rule page appends the token. The refusal-rate page below loads its
        // URL unchanged.
        assertEquals(ApiEndpoints.scoreRuleUrl + token, loaded(rules));
        rules = rulePage(open(DenyOrderRateActivity.class, null));
        assertEquals("拒单率规则", rules.<TextView>findViewById(R.id.title_name).getText().toString());
        assertEquals(ApiEndpoints.refuseOrderExplainUrl, loaded(rules));
    }

    @Test
    public void rankingsRuleLinkOpensTheH5RankingWithTheToken() {
        WebViewActivity page = rulePage(open(RankingActivity.class, null));
        assertEquals(ApiEndpoints.rankingUrl + token, loaded(page));
    }

    @Test
    public void recommendEarningsLeadToTeamLevelsMembersAndEarnings() {
        RecommendEarningsActivity earnings = open(RecommendEarningsActivity.class, null);
        // The team count is shown with its unit suffix; the three members split below as two
        // first-level and one second-level.
        assertEquals("3人", earnings.mTeamCount.getText().toString());
        earnings.findViewById(R.id.my_team_rl).performClick();
        assertNotNull(started(MyTeamActivity.class));
        earnings.findViewById(R.id.earnings_record_rl).performClick();
        assertNotNull(started(EarningsRecordActivity.class));

        MyTeamActivity team = open(MyTeamActivity.class, null);
        assertEquals("2人", team.<TextView>findViewById(R.id.first_team_text).getText().toString());
        assertEquals("1人", team.<TextView>findViewById(R.id.second_team_text).getText().toString());
        team.findViewById(R.id.first_team_rl).performClick();
        Intent level = started(TeamListActivity.class);
        // The first-level row passes level 1 as an int extra. Opening the list with that same
        // intent shows the two first-level members.
        assertEquals(1, level.getExtras().getInt("level"));
        TeamListActivity members = open(TeamListActivity.class, level);
        assertEquals(2, members.mRecyclerView.getAdapter().getItemCount());

        EarningsRecordActivity records = open(EarningsRecordActivity.class, null);
        // a month heading, then the two commissions of two months each under its heading
        assertEquals(4, records.profitList.size());
    }

    @Test
    public void emptyPagesInviteAndInviteFriendsLoadsTheInvitationPage() {
        // Clearing both tables sends the two entries of the earnings screen to their empty screens
        // instead of the team and record lists.
        backend.table("teamMembers").clear();
        backend.table("teamProfits").clear();
        RecommendEarningsActivity earnings = open(RecommendEarningsActivity.class, null);
        earnings.findViewById(R.id.my_team_rl).performClick();
        assertNotNull(started(TeamEmptyActivity.class));
        earnings.findViewById(R.id.earnings_record_rl).performClick();
        assertNotNull(started(EarningsRecordEmptyActivity.class));
        // Both empty screens offer the same invite button, and each leads to
        // InviteFriendsActivity.
        open(TeamEmptyActivity.class, null).findViewById(R.id.recommend_invite).performClick();
        assertNotNull(started(InviteFriendsActivity.class));
        EarningsRecordEmptyActivity noEarnings = open(EarningsRecordEmptyActivity.class, null);
        assertEquals("收益记录", noEarnings.<TextView>findViewById(R.id.title_name).getText().toString());
        noEarnings.findViewById(R.id.recommend_invite).performClick();
        assertNotNull(started(InviteFriendsActivity.class));

        InviteFriendsActivity invite = open(InviteFriendsActivity.class, null);
        assertTrue(loaded(invite).startsWith(ApiEndpoints.invitationUrl));
    }

    @Test
    public void profitDetailListsTheDaysCommissions() {
        // An empty Bundle is passed as extras. The seeded data holds no commission for the day the
        // list shows, so it starts empty.
        EarningsRecordListActivity list = open(EarningsRecordListActivity.class,
                new Intent().putExtras(new Bundle()));
        assertEquals(0, list.detailList.size());
        // Adds one commission for the signed-in driver's phone, dated today, so the day's list has
        // something to show.
        backend.table("teamProfits").add(new JSONObject().fluentPut("tel", "13800000001").fluentPut("fromTel", "13700000002")
                .fluentPut("commission", 3.0).fluentPut("time", java.time.LocalDate.now() + " 09:00:00"));
        // The screen is built again because the list loads only when the screen opens.
        list = open(EarningsRecordListActivity.class, new Intent().putExtras(new Bundle()));
        assertEquals(1, list.detailList.size());
        assertEquals("刘洋", list.detailList.get(0).getDriver());
    }

    @Test
    public void inviteRegisterShowsPrizeAndOpensQrShare() {
        InviteRegisterActivity invite = open(InviteRegisterActivity.class, null);
        // The prize text arrives asynchronously, so the test waits until the view is non-empty
        // before comparing.
        until(() -> invite.<TextView>findViewById(R.id.menoy_text).length() > 0);
        assertEquals("40.0元", invite.<TextView>findViewById(R.id.menoy_text).getText().toString());
        invite.findViewById(R.id.rq_code).performClick();
        // Opening the QR screen with the started intent keeps its extras. The test only checks
        // that a bitmap was set on the image.
        QRShareActivity qr = open(QRShareActivity.class, started(QRShareActivity.class));
        assertNotNull(((BitmapDrawable) qr.<ImageView>findViewById(R.id.imageView).getDrawable()).getBitmap());
        // the two title-and-back pages: their title, and back closes them
        Activity[] pages = {open(RecommendActivity_.class, null), open(PunishmentActivity_.class, null)};
        String[] titles = {"推荐有奖", "处罚记录"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(titles[i], pages[i].<TextView>findViewById(R.id.title_name).getText().toString());
            pages[i].findViewById(R.id.left_img).performClick();
            // The back image finishes the screen rather than starting another one.
            assertTrue(pages[i].isFinishing());
        }
    }

    /**
     * A fixed encoded image string handed to the page's share call as its QR argument. The test
     * only checks that a bitmap gets shown from it.
     */
    static final String QR = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    /** WeChat can't run here: an API in place of the screen's that keeps the requests sent to it. */
    public static IWXAPI wechat(List<BaseReq> sent) {
        // The proxy answers every call on the interface: methods returning boolean get TRUE and
        // all others get null. sendReq calls additionally append their request to `sent`, so a
        // test can read what would have gone to WeChat.
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
    }

    @Test
    public void teamMemberPopupShowsTheMemberAndCallsHim() {
        // Level 1 selects the first-level members. The wait ensures both have loaded before the
        // list is used.
        TeamListActivity members = open(TeamListActivity.class, new Intent().putExtra("level", 1));
        until(() -> members.recommendList.size() == 2);
        // Measuring and laying out the RecyclerView makes it create view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        members.mRecyclerView.measure(0, 0);
        members.mRecyclerView.layout(0, 0, 1000, 3000);
        // Position 1 is the second member. The popup then fills its name, phone and last login
        // time.
        members.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(members.popupWindow.isShowing());
        assertEquals("刘洋 13700000002", members.telephoneText.getText().toString());
        assertEquals("最近登录时间：2024-06-02 09:30:00", members.lastLoginText.getText().toString());
        members.popupWindow.getContentView().findViewById(R.id.contact_btn).performClick();
        // The dial intent names no component, only ACTION_DIAL and a tel: URI, so it is read
        // straight from the application's started queue.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000002", dial.getDataString());
        // "Contact later" only dismisses the popup.
        members.popupWindow.getContentView().findViewById(R.id.contact_later).performClick();
        assertFalse(members.popupWindow.isShowing());
    }

    @Test
    public void earningsRecordsFilterByLevelAndMonth() {
        // One more commission from a first-level member, which raises the record list from four
        // rows to five.
        backend.table("teamProfits").add(new JSONObject().fluentPut("tel", "13800000001").fluentPut("fromTel", "13700000002")
                .fluentPut("commission", 8.0).fluentPut("time", "2024-06-10 09:00:00"));
        EarningsRecordActivity records = open(EarningsRecordActivity.class, null);
        until(() -> records.profitList.size() == 5);
        records.findViewById(R.id.filtrate_ll).performClick();
        // Picking second level reloads the list from the Backend. The wait covers the moment the
        // old rows are cleared.
        records.filterPopup.getContentView().findViewById(R.id.second_level).performClick();
        until(() -> !records.profitList.isEmpty());
        // only the second-level member's commission, under its month heading
        assertEquals(2, records.profitList.size());
        // Row 0 is the month heading and row 1 is the second-level member's single commission.
        assertEquals("6.00", records.profitList.get(1).getCommission());

        records.findViewById(R.id.filtrate_ll).performClick();
        records.filterPopup.getContentView().findViewById(R.id.first_level).performClick();
        until(() -> !records.profitList.isEmpty());
        // June (8.00) and May (12.50), each under its heading
        assertEquals(4, records.profitList.size());
        records.findViewById(R.id.time_ll).performClick();
        // The picker is a separate view held by the screen, with the time wheels and its own label
        // and finish button.
        View picker = records.pickerContainer;
        // The NumberPickers are found by position, as children of the first child of the
        // timepicker view, so this relies on that nesting.
        ViewGroup wheels = (ViewGroup) picker.<ViewGroup>findViewById(R.id.timepicker).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(2024);
        NumberPicker month = (NumberPicker) wheels.getChildAt(1);
        // setValue fires no change listener, so the listener is called by hand with the old month
        // 6 and the new month 5. That is what updates the tv_time label.
        month.setValue(5);
        shadowOf(month).getOnValueChangeListener().onValueChange(month, 6, 5);
        assertEquals("2024-05", picker.<TextView>findViewById(R.id.tv_time).getText().toString());
        // Finishing reloads the list up to the chosen month, with the first-level filter still
        // applied.
        picker.findViewById(R.id.tv_finish).performClick();
        until(() -> !records.profitList.isEmpty());
        // up to May 2024 only
        assertEquals(2, records.profitList.size());
        assertEquals("12.50", records.profitList.get(1).getCommission());
    }

    @Test
    public void inviteFriendsSharesToWechatCopiesTheLinkAndShowsTheQr() {
        InviteFriendsActivity invite = open(InviteFriendsActivity.class, null);
        List<BaseReq> sent = new ArrayList<>();
        // The WeChat API is replaced before anything is shared, so that every request lands in
        // `sent`.
        invite.wxApi = wechat(sent);
        InviteFriendsActivity.ShareJsInterface page = (InviteFriendsActivity.ShareJsInterface)
                shadowOf(invite.<WebView>findViewById(R.id.mWebView)).getJavascriptInterface("share");
        page.share("https://invite.example/r?c=1", QR, 1);
        // The share sheet is shown through the main looper, so the test pumps before checking it.
        pump(300);
        assertTrue(invite.sharePopup.isShowing());
        View sheet = invite.sharePopup.getContentView();
        sheet.findViewById(R.id.friend_text).performClick();
        // The friend-circle entry sends one request in the Timeline scene that carries the link
        // and a fixed title.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("https://invite.example/r?c=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("速达送货平台百亿补贴季", req.message.title);

        // Copying puts the shared link on the clipboard and dismisses the sheet.
        sheet.findViewById(R.id.copy_text).performClick();
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://invite.example/r?c=1", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(invite.sharePopup.isShowing());

        // The scan entry is clicked on the sheet's view even after dismissal, and it opens the QR
        // popup with a bitmap.
        sheet.findViewById(R.id.scan_text).performClick();
        assertTrue(invite.qrPopup.isShowing());
        assertNotNull(((BitmapDrawable) invite.qrImageView.getDrawable()).getBitmap());
    }

    @Test
    public void recommendTalentRanksEarnersAndSharesTheInviteLink() {
        // Adds a 30.0 commission for another driver, so that driver heads the talent list.
        backend.table("teamProfits").add(new JSONObject().fluentPut("tel", "13700000001").fluentPut("fromTel", "13700000003")
                .fluentPut("commission", 30.0).fluentPut("time", "2024-06-05 09:00:00"));
        RecommendTalentActivity talent = open(RecommendTalentActivity.class, null);
        until(() -> !talent.talentList.isEmpty());
        // The list holds two earners: the first with a total of 30.00, and the second with an
        // invitation count of 2.
        assertEquals(2, talent.talentList.size());
        assertEquals("张强", talent.talentList.get(0).getUser());
        assertEquals("30.00", talent.talentList.get(0).getTotalCommission());
        assertEquals("2", talent.talentList.get(1).getInvitationNum());
        List<BaseReq> sent = new ArrayList<>();
        talent.wxApi = wechat(sent);
        talent.findViewById(R.id.share_image).performClick();
        talent.sharePopup.getContentView().findViewById(R.id.wechat_text).performClick();
        String url = ((WXWebpageObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject).webpageUrl;
        // The shared link ends with the signed-in driver's phone as its code parameter.
        assertTrue(url.endsWith("?code=13800000001"));
        talent.sharePopup.getContentView().findViewById(R.id.scan_text).performClick();
        assertTrue(talent.qrPopup.isShowing());
        assertNotNull(((BitmapDrawable) talent.qrImage.getDrawable()).getBitmap());
    }

    @Test
    public void inviteDetailTabsListTheInvitesOfEachLevel() {
        RecommendDetailActivity detail = open(RecommendDetailActivity.class, null);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) detail.<ViewPager>findViewById(R.id.object_select_viewpager).getAdapter();
        // The test waits until tab 1 has loaded its one entry, so that the click below starts from
        // a loaded state.
        until(() -> tabs.getItem(1).getView().<ListView>findViewById(R.id.mListView).getAdapter().getCount() == 1);
        detail.findViewById(R.id.otherText).performClick();
        // Clicking otherText reloads the tabs, and pump(800) lets the replies arrive before the
        // counts are read.
        pump(800);
        int[] expected = {2, 1, 0};
        for (int i = 0; i < 3; i++) {
            View tab = tabs.getItem(i).getView();
            assertEquals(expected[i], tab.<ListView>findViewById(R.id.mListView).getAdapter().getCount());
        }
        // The third tab, which lists no invites, shows blackImage.
        assertEquals(View.VISIBLE, tabs.getItem(2).getView().findViewById(R.id.blackImage).getVisibility());
    }
}
