/*
 * Shows a driver's paged order list, filtered by a type string, with a search header above the
 * rows. Pages are loaded through OrderPresenter, and the results arrive back in showOrders, which
 * appends each successful page to the orders list that OrderListAdapter displays. pageIndex holds
 * the page to request next. Pull-to-refresh, EventMessage id 176 and the refresh broadcast each
 * reset pageIndex to 1 and clear the list before requesting again, while load-more increments
 * pageIndex. Tapping a row picks a target activity from the order's pageNo, status, receipt status
 * and prepay values.
 */
package com.calsabex.driver.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.calsabex.core.base.BaseFragment;
import com.calsabex.core.entity.EventMessage;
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
import com.calsabex.driver.ui.activity.order.OrderDetailActivity;
import com.calsabex.driver.ui.activity.order.OrderDetailShareActivity;
import com.calsabex.driver.ui.activity.order.SearchOrderActivity;
import com.calsabex.driver.ui.fragment.view.OrderListView;
import com.calsabex.driver.ui.fragment.presenter.OrderPresenter;
import com.calsabex.driver.widget.SearchClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link OrderCommFragment#newInstance} factory method to
 * create an instance of this fragment.
 * <p>
 * 订单列表
 */

public class OrderCommFragment extends BaseFragment<OrderPresenter> implements OrderListView, OrderListAdapter.OrderCallback {

    /**
     * Order type filter sent with every loadOrders call. It is read from the "param2" argument in
     * onCreate, so it stays null if the fragment has no arguments.
     */
    private String type;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private ImageView emptyImage;
    /**
     * Backing list shared with the adapter. showOrders only appends to it, so any caller that
     * wants a fresh first page clears it before requesting.
     */
    private List<BizOrder> orders;
    /**
     * 1-based page number for the next request. It is reset to 1 on refresh, on event 176 and on
     * the broadcast, and incremented on load-more.
     */
    private int pageIndex = 1;
    /**
     * Number of rows requested per page, sent together with pageIndex.
     */
    private int pageSize = 6;
    private OrderListAdapter adapter;
    /**
     * Kept so it can be unregistered in onDestroy, and before a second registration in initView.
     */
    private OrderRefreshReceiver refreshReceiver;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OrderCommFragment.
     */
    public static OrderCommFragment newInstance(String param1, String param2) {
        // param2 is read back as the order type filter in onCreate.
        OrderCommFragment fragment = new OrderCommFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(Bundle bundle, View view) {
        // initListener and initOther both use the presenter and the views set here, so they depend
        // on initView having run first.
        presenter = new OrderPresenter(context);
        presenter.attachView(this);
        listView = ((ListView) view.findViewById(R.id.mListView));
        refreshLayout = ((SmartRefreshLayout) view.findViewById(R.id.mRefreshLayout));
        emptyImage = ((ImageView) view.findViewById(R.id.blackImage));
        // If initView runs again on the same instance, the previous receiver is unregistered
        // first, so only one stays registered with the activity.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        refreshReceiver = new OrderRefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calsabex.driver.refresh");  //添加需要监听的广播
        // Every broadcast with this action reaches OrderRefreshReceiver until onDestroy
        // unregisters it.
        getActivity().registerReceiver(refreshReceiver, filter);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.search_header_layout, null);
        EditText searchClearEditText = (SearchClearEditText) headView.findViewById(R.id.search_edittext);
        // The header occupies list position 0 and shifts every order's position by one, which the
        // item click handler depends on.
        listView.addHeaderView(headView);
        orders = new ArrayList<>();
        adapter = new OrderListAdapter(orders, getActivity());
        listView.setAdapter(adapter);

        // Tapping the search field only opens SearchOrderActivity; this list does no filtering of
        // its own.
        searchClearEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchOrderActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void initListener() {
        super.initListener();
        // Requests the page held in pageIndex. Refresh, load-more, onEvent and the receiver all
        // reuse this method after adjusting pageIndex.
        presenter.loadOrders(UserSession.getUserId(), type, pageIndex, pageSize);
    }

    @Override
    public void initOther() {
        super.initOther();

        refreshLayout.setEnableAutoLoadMore(true);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a 1.5 s delay, the list is cleared and the adapter notified before the
                // reload, so old rows are gone at once. The indicator is finished right after the
                // request call returns, without waiting for showOrders.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        orders.clear(); //先清空
                        adapter.notifyDataSetChanged();
                        initListener();//重新加载订单
                        OrderCommFragment.this.refreshLayout.finishRefresh();
                    }
                }, 1500);


            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Incrementing first makes the request ask for the following page, e.g. 2
                        // becomes 3. showOrders appends the results instead of replacing the list.
                        pageIndex++;
                        initListener(); //请求订单
                        OrderCommFragment.this.refreshLayout.finishLoadMore();
                    }
                }, 1500);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the search header
                if (position == 0) {
                    return;
                }
                // Subtracts one for the header, so tapping list position 3 reads orders.get(2).
                BizOrder order = orders.get(position - 1);
                String orderNo = order.getOrderNo();
                String pageNo = order.getPageNo();

                int electronicReceiptStatus = order.getElectronicReceiptStatus(); //电子回单状态
                int status = order.getStatus();
                int prePay = order.getPrePay();    //是否已预付款

                int bizModuleId = order.getBizModuleId();

                Intent intent;

                // The first matching branch wins, and pageNo is tested before status. For example,
                // an order with pageNo "1201" and electronicReceiptStatus 0 skips the 1201 branch
                // and is then checked against the status rules. In every branch, a bizModuleId of
                // 2 selects the Share variant of the target activity.
                if (pageNo.equals("403") || pageNo.equals("202")) {
                    if (order.getBizModuleId() == 2) {
                        intent = new Intent(getActivity(), OrderDetailShareActivity.class);
                    } else {
                        intent = new Intent(getActivity(), OrderDetailActivity.class);
                    }

                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("biz_module_id", bizModuleId);

                } else if (pageNo.equals("301")) {
                    if (order.getBizModuleId() == 2) {
                        intent = new Intent(getActivity(), LoadingTimeShareActivity.class);
                    } else {
                        intent = new Intent(getActivity(), LoadingTimeActivity.class);
                    }

                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("biz_module_id", bizModuleId);

                } else if (pageNo.equals("203")) {
                    if (order.getBizModuleId() == 2) {
                        intent = new Intent(getActivity(), ConfirmOrderShareActivity.class);
                    } else {
                        intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                    }

                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("biz_module_id", bizModuleId);

                } else if (pageNo.equals("503")) {
                    if (order.getBizModuleId() == 2) {
                        intent = new Intent(getActivity(), CollectFeesShareActivity.class);
                    } else {
                        intent = new Intent(getActivity(), CollectFeesActivity.class);
                    }

                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("biz_module_id", bizModuleId);

                } else if (pageNo.equals("1201") && electronicReceiptStatus == 1) {
                    // Receipt screens also receive the prePay value under the "PrePay" key.
                    intent = new Intent(getActivity(), bizModuleId == 2 ? ReceiptShareActivity.class : ReceiptActivity.class);
                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("biz_module_id", bizModuleId);
                    intent.putExtra("PrePay", prePay);

                }else if (status == 13 && electronicReceiptStatus == 1 && (prePay==1 || prePay==2) ){
                    // These status rules apply only when no pageNo branch matched. Status 13 with
                    // receipt status 1 and prePay 1 or 2 opens the receipt screen, as does status
                    // 5 with receipt status 1 and prePay 0. Status 13 with prePay 0 matches
                    // neither rule and falls through to the detail screen.
                    intent = new Intent(getActivity(), bizModuleId == 2 ? ReceiptShareActivity.class : ReceiptActivity.class);
                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("biz_module_id", bizModuleId);
                    intent.putExtra("PrePay", prePay);

                }else if (status == 5 && prePay == 0 && electronicReceiptStatus == 1){
                    //跳回执单

                    intent = new Intent(getActivity(), bizModuleId == 2 ? ReceiptShareActivity.class : ReceiptActivity.class);
                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("biz_module_id", bizModuleId);
                    intent.putExtra("PrePay", prePay);

                } else {
                    // This fallback detail screen receives only order_no, while the pageNo 403/202
                    // detail branch also passes biz_module_id.
                    if (order.getBizModuleId() == 2) {
                        intent = new Intent(getActivity(), OrderDetailShareActivity.class);
                    } else {
                        intent = new Intent(getActivity(), OrderDetailActivity.class);
                    }
                    intent.putExtra("order_no", orderNo);
                }
                startActivity(intent);
            }
        });
    }



    @Override
    public Object getLayout() {
        return R.layout.fragment_order_comm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            // Only param2 is kept, as the order type filter.
            type = getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onEvent(EventMessage event) {
        // Only event id 176 triggers a reload. It clears the list and restarts from page 1.
        if (event.getId() == 176) {
            // Same reset as pull-to-refresh but without the delay: page 1, empty list, notify,
            // then request.
            pageIndex = 1;
            orders.clear(); //先清空
            adapter.notifyDataSetChanged();
            initListener();
        }
    }

    private class OrderRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only when the broadcast carries a "success" extra equal to "SUCCESS", using
            // the same reset-to-page-1 sequence.
            if (intent.getStringExtra("success").equals("SUCCESS")) {
                pageIndex = 1;
                orders.clear(); //先清空
                adapter.notifyDataSetChanged();
                initListener(); //请求数据
            }

        }
    }


    @Override
    public void showOrders(AppBeans<BizOrder> result) {
        // A failed response leaves the list and the empty image unchanged and only shows the
        // server message as a toast.
        if (result.isSuccess()) {
            orders.addAll(result.getContent());
            // Visibility depends on the whole accumulated list, so an empty later page keeps the
            // image hidden while earlier rows remain.
            if (orders.size() > 0) {
                emptyImage.setVisibility(View.GONE);
            } else {
                emptyImage.setVisibility(View.VISIBLE);
            }
        } else {
            showToast(result.getMessage());
        }
        // The adapter is notified on success and on failure, so it stays in step with the list
        // after any earlier clear.
        adapter.notifyDataSetChanged();
    }
}
