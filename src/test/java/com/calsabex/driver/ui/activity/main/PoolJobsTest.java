/*
 * Robolectric tests for the order pool, the resting home screen and the screens reached from them:
 * notice, lucky draw, commitment letter, update, heat map, order settings, address choice and
 * self-check. Each test runs against a Backend started in setUp, with driver 1 signed in at a
 * fixed stored position. Tests edit rows of the backend's orders and drivers tables directly
 * before opening a screen. They then assert on the UI and on the rows the app wrote back. drag and
 * pullUpAtTheEnd synthesize touch gestures for the refresh layout. signIn and dialogView are
 * package-visible and are reused by other test classes in the package.
 */
package com.calsabex.driver.ui.activity.main;

import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.started;
import static com.calsabex.driver.JobTests.tap;
import static com.calsabex.driver.JobTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.widget.GridView;
import android.widget.RadioButton;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.TileOverlay;
import com.calsabex.driver.entity.AddrModel;
import com.calsabex.driver.service.LocationService;
import com.calsabex.driver.ui.activity.my.HeatOrderMapActivity;
import com.calsabex.driver.ui.activity.order.OrderDetectionActivity;
import com.calsabex.driver.ui.activity.order.OrderSettingsActivity;
import com.calsabex.driver.ui.activity.order.PermissionsGuideActivity;
import com.calsabex.driver.widget.UpdateCustomDialog;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.JobTests;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.OrderPoolEntity;
import com.calsabex.driver.ui.activity.my.LoginActivity;
import com.calsabex.driver.ui.activity.my.NoticeWebActivity;
import com.calsabex.driver.ui.activity.my.WebViewActivity;
import com.calsabex.driver.util.SharedPrefUtil;
import com.calsabex.server.Backend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Resting home, on/off duty, the order pool, the commitment letter, the lucky draw. */
@RunWith(RobolectricTestRunner.class)
public class PoolJobsTest {

    /**
     * Set in setUp, but also assigned from outside by tests that build a PoolJobsTest only to call
     * signIn against their own Backend.
     */
    Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        signIn(1);
    }

    /** The session LoginActivity leaves behind, at a position in Binjiang. */
    JSONObject signIn(int id) {
        // After the backend sign-in, a fixed latitude and longitude are written to shared
        // preferences. Screens reading "Latitude" and "Longitude" then see the same position in
        // every test; the nearest-first order and the heat map's distance cut depend on it.
        JSONObject driver = JobTests.signIn(backend, id);
        android.content.Context app = RuntimeEnvironment.getApplication();
        SharedPrefUtil.putValue(app, "Latitude", "30.2100");
        SharedPrefUtil.putValue(app, "Longitude", "120.2100");
        return driver;
    }

    /**
     * Only fragments in the support fragment manager are searched, so a plain Dialog is never
     * found. Returns the view with the id from the first DialogFragment whose view contains it, or
     * null when none does.
     */
    static View dialogView(androidx.fragment.app.FragmentActivity activity, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    @Test
    public void onDutyListsNearestOrdersFirstAndOffDutyGoesHome() {
        // Opening the pool must put driver 1 on duty in the backend.
        OrderPoolActivity pool = open(OrderPoolActivity.class, null);
        JSONObject driver = backend.find("drivers", "id", 1);
        assertTrue(driver.getBooleanValue("working"));
        ListView list = pool.findViewById(R.id.mListView);
        assertEquals(3, list.getAdapter().getCount());
        // With the stored position, the seed order 103 sorts first and 102 last.
        assertEquals("DD2024000103", ((OrderPoolEntity) list.getAdapter().getItem(0)).getOrderNo());
        assertEquals("DD2024000102", ((OrderPoolEntity) list.getAdapter().getItem(2)).getOrderNo());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("06月01日 周六 16:00", ((TextView) row.findViewById(R.id.createTime)).getText().toString());

        list.performItemClick(list, 0, 0);
        assertEquals("DD2024000103", started(RobOrderActivity.class).getStringExtra("order_no"));

        // LocationService (started by MyApplication) stores the device's fix and posts it (event 1); uploaded while working
        Robolectric.buildService(LocationService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // Simulates a fix at 30.22, 120.22. The backend's lat may lag behind the upload, so the
        // loop pumps up to 20 times, 500 each, until it reads "30.22".
        AMapLocationClient.deliver(30.2200, 120.2200, "杭州市", "滨江区江南大道");
        for (int i = 0; i < 20 && !"30.22".equals(driver.getString("lat")); i++) {
            pump(500);
        }
        assertEquals("30.22", driver.getString("lat"));
        assertEquals("杭州市", SharedPrefUtil.getValue(RuntimeEnvironment.getApplication(), "CityName", ""));

        // Going off duty clears working in the backend and starts MainActivity with Status 1.
        pool.findViewById(R.id.call_day_ll).performClick();
        pump(800);
        assertFalse(driver.getBooleanValue("working"));
        assertEquals(1, started(MainActivity.class).getIntExtra("Status", 0));
    }

    /** A finger on the refresh layout dragging its content by dy (negative: up) and letting go. */
    static void drag(View layout, float dy) {
        // Starts at 80% of the height when dragging up and at 20% when dragging down, so the whole
        // dy stays inside the view. Ten moves follow, 16 ms apart, and the up comes 200 ms after
        // the down. For example, with a height of 1000 and dy -300: down at 800, moves to 770, 740
        // … 500, up at 500.
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = dy < 0 ? layout.getHeight() * 0.8f : layout.getHeight() * 0.2f;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Scrolls the list to its end and pulls it up once more. */
    static void pullUpAtTheEnd(ListView list, SmartRefreshLayout refresh) {
        // setSelection followed by a very large scroll makes sure the last row is fully in view.
        // Once the list cannot scroll further down, the upward drag reaches the refresh layout as
        // a load-more.
        list.setSelection(list.getCount() - 1);
        pump(300);
        list.scrollListBy(100000);
        pump(300);
        assertFalse(list.canScrollVertically(1));
        drag(refresh, -300f);
    }

    @Test
    public void pullingUpThePoolLoadsTheNextPagesAndPullingDownStartsAgain() {
        // fourteen open orders: the seed's three and eleven more at the pick-up of DD2024000103; six a page
        JSONObject template = backend.find("orders", "orderNo", "DD2024000103");
        // Each copy is deep, through a JSON round-trip, so changing id and orderNo leaves the
        // template intact. The order numbers end in 901 to 911.
        for (int i = 1; i <= 11; i++) {
            JSONObject copy = JSON.parseObject(template.toJSONString());
            copy.put("id", backend.nextId("orders"));
            copy.put("orderNo", "DD2024000" + (900 + i));
            backend.table("orders").add(copy);
        }
        OrderPoolActivity pool = open(OrderPoolActivity.class, null);
        ListView list = pool.findViewById(R.id.mListView);
        // The first page holds six orders; the pump afterwards lets any late reload show before
        // the count is checked again.
        assertTrue(until(() -> list.getAdapter().getCount() == 6));
        pump(1500);
        assertEquals(6, list.getAdapter().getCount());
        SmartRefreshLayout refresh = pool.findViewById(R.id.mRefreshLayout);
        assertTrue(refresh.isShown());
        assertTrue(list.getHeight() > 0);

        // a finger at the end of the list pulls it up: the layout runs the screen's load-more listener
        pullUpAtTheEnd(list, refresh);
        // Page 2 makes 12 and page 3 adds the last 2 for 14. The set check proves no order repeats
        // across pages, and the seed order 102 still comes last.
        assertTrue(until(() -> list.getAdapter().getCount() == 12));
        pump(1500);
        // Load-more has finished, so the layout is idle again before the next pull.
        assertEquals(RefreshState.None, refresh.getState());
        pullUpAtTheEnd(list, refresh);
        assertTrue(until(() -> list.getAdapter().getCount() == 14));
        pump(1500);
        java.util.Set<String> orderNos = new java.util.HashSet<>();
        for (int i = 0; i < 14; i++) {
            orderNos.add(((OrderPoolEntity) list.getAdapter().getItem(i)).getOrderNo());
        }
        assertEquals(14, orderNos.size());
        assertEquals("DD2024000102", ((OrderPoolEntity) list.getAdapter().getItem(13)).getOrderNo());

        // pulling down at the top starts again from page 1
        list.setSelection(0);
        pump(300);
        list.scrollListBy(-100000);
        pump(300);
        // Refreshing replaces the fourteen rows with page 1 alone.
        drag(refresh, 400f);
        assertTrue(until(() -> list.getAdapter().getCount() == 6));
        pump(1500);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void unapprovedDriverCannotGoOnDuty() {
        JSONObject driver = backend.find("drivers", "id", 1);
        // With status 0 on the driver row, opening the pool must leave working false.
        driver.put("status", 0);
        open(OrderPoolActivity.class, null);
        assertFalse(driver.getBooleanValue("working"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void noticePopupShowsOnceTheNoticeHasLoadedAndOpensTheNoticePage() {
        // The notice page URL checked below depends on this stored city name.
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "CityName", "杭州市");
        OrderPoolActivity pool = open(OrderPoolActivity.class, null);
        // The update dialog appears first; closing it lets the notice popup show and receive taps.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.close_img)); // the update offer comes first
        assertTrue(until(() -> pool.findViewById(R.id.notice_rl).isShown()));
        tap(pool.findViewById(R.id.notice_img));
        assertEquals(backend.baseUrl() + "h5/notice/hz.html", started(NoticeWebActivity.class).getStringExtra("hrefUrl"));
        // Opening the notice also hides its popup.
        assertFalse(pool.findViewById(R.id.notice_rl).isShown());
    }

    @Test
    public void luckyDrawOpensTheWheelPageWithTheToken() {
        OrderPoolActivity pool = open(OrderPoolActivity.class, null);
        assertEquals(View.VISIBLE, pool.findViewById(R.id.red_packet_rl).getVisibility());
        pool.findViewById(R.id.red_packet_img).performClick();
        String url = started(WebViewActivity.class).getStringExtra("Url");
        // The URL must end with the lucky-draw path carrying driver 1's token from the backend.
        assertTrue(url, url.endsWith("html/luckDraw/index.html?token=" + backend.find("drivers", "id", 1).getString("token")));
    }

    @Test
    public void commitmentLetterAcceptedIsStoredAndRefusedLogsOut() {
        JSONObject driver = backend.find("drivers", "id", 1);
        // With promised false, the pool shows the commitment letter as a dialog fragment, which
        // dialogView finds.
        driver.put("promised", false);
        OrderPoolActivity pool = open(OrderPoolActivity.class, null);
        dialogView(pool, R.id.btn_accept).performClick();
        pump(800);
        assertTrue(driver.getBooleanValue("promised"));

        driver.put("promised", false);
        // A fresh sign-in rewrites the session preferences before the second pass.
        signIn(1);
        pool = open(OrderPoolActivity.class, null);
        dialogView(pool, R.id.btn_refuse).performClick();
        pump(800);
        assertFalse(driver.getBooleanValue("promised"));
        assertNotNull(started(LoginActivity.class));
        // Refusing leaves promised false, starts LoginActivity and removes the stored Token.
        assertNull(SharedPrefUtil.getValue(RuntimeEnvironment.getApplication(), "Token", null));
    }

    @Test
    public void restingHomeShowsRankAndNoticeAndGoesOnDuty() {
        MainActivity home = open(MainActivity.class, null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ranking_rl).getVisibility());
        // The rank texts come from the backend's data for driver 1.
        assertEquals("收入第2名", ((TextView) home.findViewById(R.id.ranking_income_text)).getText().toString());
        assertEquals("接单第2名", ((TextView) home.findViewById(R.id.ranking_count_text)).getText().toString());
        assertEquals("第1名收入5120.00元", ((TextView) home.findViewById(R.id.ranking_first_text)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.system_notice_rl).getVisibility());
        home.findViewById(R.id.start_working).performClick();
        assertNotNull(started(OrderPoolActivity.class));
    }

    @Test
    public void uncertifiedDriverSeesTheBannerAndStaysResting() {
        // For driver 2 the home screen shows the certification banner, hides the ranking, and
        // start_working does not open the pool.
        signIn(2);
        MainActivity home = open(MainActivity.class, null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.authentication_ll).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ranking_rl).getVisibility());
        home.findViewById(R.id.start_working).performClick();
        assertNull(started(OrderPoolActivity.class));
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        open(OrderPoolActivity.class, null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateCustomDialog);
        update.findViewById(R.id.update_btn).performClick();
        // The one-element array lets the lambda keep the intent it finds. Each poll drains one
        // started activity and stops at the first ACTION_VIEW.
        Intent[] install = new Intent[1];
        assertTrue(until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        }));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer intent's path starts with "/external/". Stripping that prefix gives the
        // path relative to external storage, where the downloaded file must hold the backend's
        // package body.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(),
                install[0].getData().getPath().replaceFirst("^/external/", ""));
        assertEquals("driver app 1.1.0 package", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void heatMapDrawsTheServersPointsNearMe() {
        OrderPoolActivity pool = open(OrderPoolActivity.class, null);
        pool.findViewById(R.id.heat_img).performClick();
        HeatOrderMapActivity heat = open(HeatOrderMapActivity.class, started(HeatOrderMapActivity.class));
        AMap map = ((MapView) heat.findViewById(R.id.mMapView)).getMap();
        // The map keeps its overlays in a private list, read here by reflection. The first
        // overlay's heatmap provider holds the plotted points.
        List<TileOverlay> overlays = ReflectionHelpers.getField(map, "overlays");
        List<LatLng> points = ((HeatmapTileProvider) overlays.get(0).getOptions().getTileProvider()).getData();
        assertEquals(4, points.size()); // the Shanghai point is beyond 50 km
        assertEquals(30.2906, points.get(0).latitude, 1e-6);
    }

    @Test
    public void orderSettingsLoadAndSaveToTheServer() {
        OrderSettingsActivity settings = open(OrderSettingsActivity.class, null);
        assertEquals("08:00", ((TextView) settings.findViewById(R.id.start_time)).getText().toString());
        settings.findViewById(R.id.destAddr).performClick();
        Intent choose = started(ChooseAddrActivity.class);
        AddrModel addr = new AddrModel();
        addr.setAddr("杭州市西湖区文三路");
        addr.setLat(30.28);
        addr.setLng(120.13);
        // Delivers the address as if ChooseAddrActivity had returned it with RESULT_OK.
        shadowOf(settings).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("AddrModel", addr));
        GridView ranges = settings.findViewById(R.id.mGridView);
        // Range cell 2 must be stored as listenerRange "8", and the appointment radio as
        // preferenceOrderType "2".
        ranges.performItemClick(ranges, 2, 2);
        ((RadioButton) settings.findViewById(R.id.rb_appointment)).setChecked(true);
        settings.findViewById(R.id.save_btn).performClick();
        pump(800);
        JSONObject row = backend.find("listenerSettings", "driverId", 1);
        assertEquals("杭州市西湖区文三路", row.getString("dimAddr"));
        assertEquals("30.28", row.getString("dimAddrLat"));
        assertEquals("8", row.getString("listenerRange"));
        assertEquals("2", row.getString("preferenceOrderType"));
        // right_text must open a dialog fragment holding a web view.
        settings.findViewById(R.id.right_text).performClick();
        pump(300);
        assertNotNull(dialogView(settings, R.id.mWebView));
    }

    @Test
    public void chooseAddressReturnsTheMapCentre() {
        ChooseAddrActivity choose = open(ChooseAddrActivity.class, null);
        AMap map = ((MapView) choose.findViewById(R.id.map)).getMap();
        // Moving the camera makes the screen resolve the new centre to the nearest known address.
        // Confirming then returns the centre's coordinates, not the address's.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.28, 120.13), 15));
        TextView position = choose.findViewById(R.id.current_position);
        assertTrue(until(() -> "[当前]杭州市拱墅区丰潭路380号".equals(position.getText().toString()))); // nearest known address
        ((TextView) choose.findViewById(R.id.input_edittext)).setText("银泰");
        // tipListView is private and is read by reflection. Typing the query fills it with
        // suggestions whose first entry must be named "城西银泰".
        ListView tips = ReflectionHelpers.getField(choose, "tipListView");
        assertTrue(until(() -> tips.getAdapter() != null && "城西银泰".equals(((java.util.Map<?, ?>) tips.getAdapter().getItem(0)).get("name"))));
        choose.findViewById(R.id.confirm_btn).performClick();
        AddrModel addr = (AddrModel) shadowOf(choose).getResultIntent().getSerializableExtra("AddrModel");
        assertEquals(30.28, addr.getLat(), 1e-9);
        assertEquals(120.13, addr.getLng(), 1e-9);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void selfCheckFindsTheDriverOffDutyThenStartsListening() {
        OrderDetectionActivity check = open(OrderDetectionActivity.class, null);
        // Dismisses the permission tip shown on entry, which the next test accepts instead.
        ShadowDialog.getLatestDialog().dismiss();
        check.findViewById(R.id.start_check).performClick();
        TextView state = check.findViewById(R.id.detection_text);
        // When the check ends, the off-duty driver sees only the receiving explanation and the
        // result text for an account problem.
        assertTrue(until(() -> "检测结束".equals(state.getText().toString())));
        pump(800);
        assertEquals(View.GONE, check.findViewById(R.id.account_explain).getVisibility());
        assertEquals(View.VISIBLE, check.findViewById(R.id.receiving_explain).getVisibility());
        assertEquals("您的账号存在异常，请根据检测结果进行操作设置",
                ((TextView) check.findViewById(R.id.check_result_text)).getText().toString());

        // Tapping the receiving item puts the driver on duty and hides its explanation; the result
        // text then opens the pool.
        check.findViewById(R.id.order_receiving_rl).performClick();
        pump(800);
        assertTrue(backend.find("drivers", "id", 1).getBooleanValue("working"));
        assertEquals(View.GONE, check.findViewById(R.id.receiving_explain).getVisibility());
        check.findViewById(R.id.check_result_text).performClick();
        assertNotNull(started(OrderPoolActivity.class));
    }

    @Test
    public void permissionTipLeadsToTheGuideWhichOpensAppSettings() {
        OrderDetectionActivity check = open(OrderDetectionActivity.class, null);
        // Accepting the tip turns off isShowPermissionTip and starts PermissionsGuideActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertFalse(SharedPrefUtil.isShowPermissionTip());
        PermissionsGuideActivity guide = open(PermissionsGuideActivity.class, started(PermissionsGuideActivity.class));
        guide.findViewById(R.id.setting_btn).performClick();
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent must carry a package uri naming this app.
        assertEquals(Uri.fromParts("package", guide.getPackageName(), null), settings.getData());
    }
}
