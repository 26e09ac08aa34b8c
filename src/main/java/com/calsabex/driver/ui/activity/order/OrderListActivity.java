/*
 * Shows the driver's orders one page at a time and opens the screen that matches each tapped
 * order's state. initData creates the presenter, the views and an adapter over the shared orders
 * list. initListener asks the presenter for page pageIndex of size pageSize, and onOrderListLoaded
 * appends the returned page and stops whichever spinner is running. Pull-to-refresh resets
 * pageIndex to 1 and clears the list before reloading, load-more increments pageIndex first, and a
 * failed load rolls that increment back. The item click handler reads the order's page code,
 * receipt status, status and prepay flag to pick a target activity, choosing the Share variant
 * when the module id is 2.
 */
package com.calsabex.driver.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.OrderListAdapter;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BizOrder;
import com.calsabex.driver.ui.activity.main.CollectFeesActivity;
import com.calsabex.driver.ui.activity.main.CollectFeesShareActivity;
import com.calsabex.driver.ui.activity.main.ConfirmOrderActivity;
import com.calsabex.driver.ui.activity.main.ConfirmOrderShareActivity;
import com.calsabex.driver.ui.activity.main.LoadingTimeActivity;
import com.calsabex.driver.ui.activity.main.LoadingTimeShareActivity;
import com.calsabex.driver.ui.activity.main.ReceiptActivity;
import com.calsabex.driver.ui.activity.main.ReceiptShareActivity;
import com.calsabex.driver.ui.activity.order.contract.OrderListView;
import com.calsabex.driver.ui.activity.order.presenter.OrderListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity<OrderListPresenter> implements OrderListView, OrderListAdapter.OrderCallback {

    TextView titleName;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    ImageView blackImage;
    /**
     * Shared by reference with the adapter and only changed in place (addAll, clear), so
     * notifyDataSetChanged is enough for the list to show the changes.
     */
    List<BizOrder> orders;
    OrderListAdapter adapter;
    /**
     * One-based page number read by initListener: refresh sets it to 1, load-more adds 1, and a
     * failed load takes that 1 back.
     */
    int pageIndex = 1;
    int pageSize = 6;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter must exist and be attached before initListener runs, because every load
        // goes through it.
        presenter = new OrderListPresenter(this);
        presenter.attachView(this);
        titleName = findViewById(R.id.title_name);
        listView = findViewById(R.id.mListView);
        refreshLayout = findViewById(R.id.mRefreshLayout);
        blackImage = findViewById(R.id.blackImage);
        titleName.setText("未完成订单");
        orders = new ArrayList<>();
        // The adapter gets the same list instance as orders, plus this activity as its row
        // callback.
        adapter = new OrderListAdapter(orders, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onOrderListLoaded(AppBeans<BizOrder> result) {
        // Keeps load-more available even when a short page does not fill the screen, so the user
        // can still ask for the next page.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        if (result != null) {
            if (result.isSuccess()) {
                // Pages are appended and never replaced here; the list is only emptied in the
                // refresh handler before page 1 is requested again.
                orders.addAll(result.getContent());
                if (orders.size() > 0) {
                    // The image is hidden once the accumulated list has any row, and shown while
                    // it is still empty after a successful load.
                    blackImage.setVisibility(View.GONE);
                } else {
                    blackImage.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(result.getMessage());
            }
        }
        // Example: load-more raised pageIndex from 2 to 3, but the result was null or failed, so
        // it drops back to 2 and the next load-more asks for page 3 again. Page 1 is never
        // decremented.
        if ((result == null || !result.isSuccess()) && pageIndex > 1) {
            pageIndex--;
        }
        // Both finish calls run on every outcome, so the spinner stops whether the load came from
        // refresh or from load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // This only re-enables load-more. It does not finish the refresh or load-more spinners.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Used both as the first-load hook and by the refresh and load-more handlers, and it reads
        // pageIndex at call time, so callers set pageIndex before calling it.
        presenter.loadOrderList(UserSession.getUserId(),4, pageIndex, pageSize);
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 1000 ms, then resets paging and empties the list, so rows from older pages
                // are gone before page 1 arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        orders.clear();
                        adapter.notifyDataSetChanged();
                        initListener();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Increments before the request. onOrderListLoaded undoes this if the page
                        // fails.
                        pageIndex++;
                        initListener();
                    }
                }, 1000);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is used directly as an index into orders, which relies on
                // each list row matching one order.
                BizOrder order = orders.get(position);
                String orderNo = order.getOrderNo();
                String pageNo = order.getPageNo();
                int electronicReceiptStatus = order.getElectronicReceiptStatus();
                int status = order.getStatus();
                int prePay = order.getPrePay();
                int bizId = order.getBizModuleId();
                Intent intent;
                // Branches are tested top to bottom and the first match wins. pageNo is
                // dereferenced with equals, so every order needs a non-null page code.
                if (pageNo.equals("403") || pageNo.equals("202")) {
                    if (order.getBizModuleId() == 2) {
                        intent = new Intent(context, OrderDetailShareActivity.class);
                    } else {
                        intent = new Intent(context, OrderDetailActivity.class);
                    }
                    intent.putExtra("order_no", orderNo);
                } else if (pageNo.equals("301")) {
                    if (order.getBizModuleId() == 2) {
                        intent = new Intent(context, LoadingTimeShareActivity.class);
                    } else {
                        intent = new Intent(context, LoadingTimeActivity.class);
                    }
                    intent.putExtra("order_no", orderNo);
                    // Only the loading-time screens also receive the module id.
                    intent.putExtra("biz_module_id", bizId);
                } else if (pageNo.equals("203")) {
                    if (order.getBizModuleId() == 2) {
                        intent = new Intent(context, ConfirmOrderShareActivity.class);
                    } else {
                        intent = new Intent(context, ConfirmOrderActivity.class);
                    }
                    intent.putExtra("order_no", orderNo);
                } else if (pageNo.equals("503")) {
                    if (order.getBizModuleId() == 2) {
                        intent = new Intent(context, CollectFeesShareActivity.class);
                    } else {
                        intent = new Intent(context, CollectFeesActivity.class);
                    }
                    intent.putExtra("order_no", orderNo);
                } else if (pageNo.equals("1201") && electronicReceiptStatus == 1) {

                    // Receipt branch: modules other than 2 open ReceiptActivity with the module
                    // id, module 2 opens ReceiptShareActivity without it, and both get the prepay
                    // flag.
                    if (bizId != 2) {
                        intent = new Intent(context, ReceiptActivity.class);
                        intent.putExtra("order_no", orderNo);
                        intent.putExtra("biz_module_id", bizId);
                    } else {
                        intent = new Intent(context, ReceiptShareActivity.class);
                        intent.putExtra("order_no", orderNo);
                    }
                    intent.putExtra("PrePay", prePay);
                } else if (status == 13 && electronicReceiptStatus == 1 && (prePay == 1 || prePay == 2)) {
                    // Reached only when the page code matched none of the codes above. Example:
                    // status 13, prePay 2, receipt status 1 and module 1 open ReceiptActivity.
                    if (bizId != 2) {
                        intent = new Intent(context, ReceiptActivity.class);
                        intent.putExtra("order_no", orderNo);
                        intent.putExtra("biz_module_id", bizId);
                    } else {
                        intent = new Intent(context, ReceiptShareActivity.class);
                        intent.putExtra("order_no", orderNo);
                    }
                    intent.putExtra("PrePay", prePay);
                } else if (status == 5 && prePay == 0 && electronicReceiptStatus == 1) {
                    // Same receipt routing for status 5 with prePay 0 and receipt status 1.
                    if (bizId != 2) {
                        intent = new Intent(context, ReceiptActivity.class);
                        intent.putExtra("order_no", orderNo);
                        intent.putExtra("biz_module_id", bizId);
                    } else {
                        intent = new Intent(context, ReceiptShareActivity.class);
                        intent.putExtra("order_no", orderNo);
                    }
                    intent.putExtra("PrePay", prePay);
                } else {
                    // Fallback for any other combination: the detail screen, chosen by module id
                    // as in the first branch.
                    if (order.getBizModuleId() == 2) {
                        intent = new Intent(context, OrderDetailShareActivity.class);
                    } else {
                        intent = new Intent(context, OrderDetailActivity.class);
                    }
                    intent.putExtra("order_no", orderNo);
                }
                // Every branch assigns intent, so exactly one activity starts per tap.
                startActivity(intent);
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_order_list;
    }
}
