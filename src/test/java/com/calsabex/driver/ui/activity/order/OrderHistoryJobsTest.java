/*
 * Exercises the driver's order history screens under Robolectric with a fresh Backend and driver 1
 * signed in before each test. Tests edit seeded order records in place and open the tabbed
 * my-orders screen, the paged order list or the search. They then click rows and read the next
 * started activity to check which screen an order resumes at and which extras it carries. The case
 * table spells out how the target screen is chosen from each order's pageNo, status, electronic
 * receipt status, business module and prePay values.
 */
package com.calsabex.driver.ui.activity.order;

import static com.calsabex.driver.JobTests.open;
import static com.calsabex.driver.JobTests.pump;
import static com.calsabex.driver.JobTests.signIn;
import static com.calsabex.driver.JobTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.BizOrder;
import com.calsabex.driver.ui.activity.main.CollectFeesActivity;
import com.calsabex.driver.ui.activity.main.CollectFeesShareActivity;
import com.calsabex.driver.ui.activity.main.ConfirmOrderActivity;
import com.calsabex.driver.ui.activity.main.ConfirmOrderShareActivity;
import com.calsabex.driver.ui.activity.main.LoadingTimeActivity;
import com.calsabex.driver.ui.activity.main.ReceiptActivity;
import com.calsabex.driver.ui.activity.main.ReceiptShareActivity;
import com.calsabex.driver.ui.activity.main.LoadingTimeShareActivity;
import com.calsabex.driver.ui.fragment.OrderCommFragment;
import com.calsabex.driver.widget.SearchClearEditText;
import com.calsabex.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** My orders in four tabs, the order list, the search; each order resumes at its step. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryJobsTest {

    Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        signIn(backend, 1);
    }

    /**
     * Takes the next activity start recorded by the application shadow. Each call consumes one
     * start, so clicks must be checked in the order they were made.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads the order number of the BizOrder at a list position straight from the adapter, without
     * laying out any rows.
     */
    static String orderNo(ListView list, int position) {
        return ((BizOrder) list.getAdapter().getItem(position)).getOrderNo();
    }

    @Test
    public void myOrdersShowsEachTabAndResumesAnOrderAtItsStep() {
        MyOrderActivity screen = open(MyOrderActivity.class);
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        ListView all = tabs.get(0).getView().findViewById(R.id.mListView);
        // The all tab holds one more item than its six orders, and real orders start at position
        // 1.
        assertEquals(1 + 6, all.getAdapter().getCount());
        assertEquals("DD2024000306", orderNo(all, 1));
        // getView builds row 1 off screen to read its total amount, which is formatted with a
        // currency sign and two decimals.
        assertEquals("￥66.00", ((android.widget.TextView) all.getAdapter().getView(1, null, all).findViewById(R.id.totalAmount)).getText().toString());

        // Position 3 is a module 2 order that resumes at the loading-time share screen, with its
        // order number and module id as extras.
        all.performItemClick(null, 3, 0);
        Intent resume = next();
        assertEquals(LoadingTimeShareActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("DD2024000304", resume.getStringExtra("order_no"));
        assertEquals(2, resume.getIntExtra("biz_module_id", 0));

        // Switching to the other tab loads asynchronously. The loop checks the fragment whose
        // param2 argument is 3 and whose view exists, expecting the extra item plus one order.
        screen.findViewById(R.id.otherText).performClick();
        pump(1500);
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if ("3".equals(tab.getArguments().getString("param2")) && tab.getView() != null) {
                ListView other = tab.getView().findViewById(R.id.mListView);
                assertEquals(1 + 1, other.getAdapter().getCount());
                assertEquals("DD2024000208", orderNo(other, 1));
            }
        }
    }

    @Test
    public void theRefreshPushReloadsTheList() {
        MyOrderActivity screen = open(MyOrderActivity.class);
        OrderCommFragment tab = (OrderCommFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ListView all = tab.getView().findViewById(R.id.mListView);
        // The order's backend record is edited to the finished state.
        JSONObject order = backend.find("orders", "orderNo", "DD2024000306");
        order.put("status", 12);
        order.put("statusName", "已完成");
        // The refresh broadcast carrying success SUCCESS makes the tab reload, so row 1 picks up
        // the new status name.
        screen.sendBroadcast(new Intent("com.calsabex.driver.refresh").putExtra("success", "SUCCESS"));
        pump(1500);
        assertEquals("已完成", ((BizOrder) all.getAdapter().getItem(1)).getStatusName());
    }

    @Test
    public void orderListOpensEachOrderAtItsStep() {
        // order, pageNo, status, electronic receipt, bizModuleId, prePay -> screen; six a page, so two rounds on 306..301
        Object[][] cases = {
                {"DD2024000306", "1301", 13, 1, 2, 1, ReceiptShareActivity.class},
                {"DD2024000305", "701", 7, 0, 2, 1, OrderDetailShareActivity.class},
                {"DD2024000304", "301", 3, 0, 2, 1, LoadingTimeShareActivity.class},
                {"DD2024000303", "503", 5, 0, 2, 1, CollectFeesShareActivity.class},
                {"DD2024000302", "203", 2, 0, 2, 1, ConfirmOrderShareActivity.class},
                {"DD2024000301", "403", 3, 0, 2, 1, OrderDetailShareActivity.class},
                {"DD2024000306", "1201", 12, 1, 1, 0, ReceiptActivity.class},
                {"DD2024000305", "502", 5, 1, 1, 0, ReceiptActivity.class},
                {"DD2024000304", "301", 3, 0, 1, 0, LoadingTimeActivity.class},
                {"DD2024000303", "503", 5, 0, 1, 0, CollectFeesActivity.class},
                {"DD2024000302", "203", 2, 0, 1, 0, ConfirmOrderActivity.class},
                {"DD2024000301", "202", 2, 0, 1, 0, OrderDetailActivity.class}};
        // Each round writes six rows of the table onto orders 306 down to 301 and then opens a new
        // list screen. Round 0 covers the module 2 share cases and round 6 the module 1 ones. For
        // example, row 8, order 304 with pageNo 301, status 3 and module 1, must open
        // LoadingTimeActivity.
        for (int round = 0; round < cases.length; round += 6) {
            for (int i = round; i < round + 6; i++) {
                backend.find("orders", "orderNo", cases[i][0]).fluentPut("pageNo", cases[i][1]).fluentPut("status", cases[i][2])
                        .fluentPut("electronicReceiptStatus", cases[i][3]).fluentPut("bizModuleId", cases[i][4]).fluentPut("prePay", cases[i][5]);
            }
            ListView list = open(OrderListActivity.class).findViewById(R.id.mListView);
            // until waits for the first page of six rows, listed from 306 down, which is the same
            // order as the table.
            until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
            for (int i = 0; i < 6; i++) {
                Object[] c = cases[round + i];
                assertEquals(c[0], orderNo(list, i));
                list.performItemClick(null, i, 0);
                Intent resume = next();
                // The order number is used as the failure message, so a mismatch names the order.
                assertEquals(c[0] + "", ((Class<?>) c[6]).getName(), resume.getComponent().getClassName());
                assertEquals(c[0], resume.getStringExtra("order_no"));
            }
        }
    }

    @Test
    public void aStandardFinishedOrderOpensTheReceiptOnlyWhenPrepaid() {
        // Both orders get the same finished pageNo and status in module 1. Only prePay differs, 2
        // against 0.
        backend.find("orders", "orderNo", "DD2024000306").fluentPut("pageNo", "1301").fluentPut("status", 13)
                .fluentPut("electronicReceiptStatus", 1).fluentPut("bizModuleId", 1).fluentPut("prePay", 2);
        backend.find("orders", "orderNo", "DD2024000305").fluentPut("pageNo", "1301").fluentPut("status", 13)
                .fluentPut("electronicReceiptStatus", 1).fluentPut("bizModuleId", 1).fluentPut("prePay", 0);
        ListView list = open(OrderListActivity.class).findViewById(R.id.mListView);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // Row 0, with prePay 2, opens the receipt with order number, module 1 and PrePay 2. Row 1,
        // with prePay 0, opens the order detail instead.
        list.performItemClick(null, 0, 0);
        Intent receipt = next();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("DD2024000306", receipt.getStringExtra("order_no"));
        assertEquals(1, receipt.getIntExtra("biz_module_id", 0));
        assertEquals(2, receipt.getIntExtra("PrePay", -1));
        list.performItemClick(null, 1, 0);
        assertEquals(OrderDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void searchFindsOrdersByKeywordAndOpensTheDetail() {
        SearchOrderActivity screen = open(SearchOrderActivity.class);
        SearchClearEditText search = screen.findViewById(R.id.search_edittext);
        search.setText("西湖文化广场");
        // the button searches again from page 1 before the typing's reply is in; only the latest shows
        screen.findViewById(R.id.search_btn).performClick();
        // After the wait, a single match for the address keyword is listed, and it opens the order
        // detail.
        pump(1500);
        ListView list = screen.findViewById(R.id.mListView);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent detail = next();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("DD2024000201", detail.getStringExtra("order_no"));

        // Typing alone starts a new search, and a keyword with no match leaves the list empty.
        search.setText("没有这个地址");
        pump(1500);
        assertTrue(list.getAdapter().isEmpty());
    }
}
