/*
 * Screen that searches orders by keyword for the user id held in UserSession and shows them as a
 * paged, pull-to-refresh list. Typing, the search button, pull-to-refresh and load-more each set
 * keyword and pageIndex, then go through requestAppPermissions to the presenter's loadOrderPage.
 * The reply comes back through onSearchResultsLoaded, which appends to orders and stops the
 * refresh indicators. orders, keyword and pageIndex are the state these callbacks share, and every
 * fresh search clears orders before asking for page 1, so pages pile up without repeats.
 */
package com.calsabex.driver.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.calsabex.driver.ui.activity.order.contract.OrderSearchView;
import com.calsabex.driver.ui.activity.order.presenter.OrderSearchPresenter;
import com.calsabex.driver.widget.SearchClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends BaseActivity<OrderSearchPresenter> implements OrderSearchView,
        OrderListAdapter.OrderCallback,
        View.OnClickListener {

    TextView titleText;
    ListView listView;
    ImageView leftImage;
    TextView rightText;
    /**
     * Empty-state image, shown only after a successful reply leaves orders empty.
     */
    ImageView blackImage;
    SmartRefreshLayout refreshLayout;

    private SearchClearEditText searchEdit;//搜索输入框

    /**
     * Every page loaded since the last reset, in arrival order; item clicks index into it by list
     * position.
     */
    private List<BizOrder> orders;//数据源
    private OrderListAdapter adapter;//适配器

    /**
     * Stays null until the text changes or the search button is pressed, so a refresh before then
     * sends null to the presenter.
     */
    private String keyword;//搜索关键词

    /**
     * 1-based number of the last requested page; load-more raises it before the request, and
     * onSearchResultsLoaded lowers it again when that request fails.
     */
    private int pageIndex = 1;//页码
    /**
     * Neither pageSize nor orderType is changed anywhere in this class, so every request asks for
     * 12 orders of type 0.
     */
    private int pageSize = 12;//页大小
    private int orderType = 0;//订单类型

    @Override
    public Object getLayout() {
        return R.layout.activity_search_order;
    }

    /**
     * Creates and attaches the presenter, looks up the views and binds the adapter; the view
     * fields stay null until this runs.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 注册presenter
        presenter = new OrderSearchPresenter(this);
        ((OrderSearchPresenter) presenter).attachView(this);
        //查找控件
        titleText = (TextView) this.findViewById(R.id.title_name);
        listView = (ListView) this.findViewById(R.id.mListView);
        leftImage = (ImageView) this.findViewById(R.id.left_img);
        rightText = (TextView) this.findViewById(R.id.right_text);
        blackImage = (ImageView) this.findViewById(R.id.blackImage);
        refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.mRefreshLayout);

        // 设置标题
        titleText.setText("订单搜索");

        // Created empty before the adapter, which receives this list in its constructor; each
        // later change to it is followed by notifyDataSetChanged.
        orders = new ArrayList<>();
        //绑定适配器
        adapter = new OrderListAdapter(orders, this);
        listView.setAdapter(adapter);

        // The header drops the left image and shows a right-hand text button, which onClick turns
        // into closing the screen.
        leftImage.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("取消");

        searchEdit = this.findViewById(R.id.search_edittext);

    }

    /**
     * Reads listView, refreshLayout and searchEdit, which initData sets, so calling it first would
     * throw NullPointerException.
     */
    @Override
    public void initOther() {
        super.initOther();
        this.findViewById(R.id.search_btn).setOnClickListener(this);
        this.findViewById(R.id.right_text).setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到订单明细页
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // position indexes straight into orders, and the order number is passed under the
                // extra key "order_no".
                intent.putExtra("order_no", orders.get(position).getOrderNo());
                startActivity(intent);
            }
        });

        //设置是否能上拉加载
        refreshLayout.setEnableAutoLoadMore(true);//true 为可以，false 为不可以
        //刷新回调
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The reset runs one second after the pull, on the UI thread through the layout
                // view's message queue.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Starts again from page 1 and empties the list first, so the reloaded
                        // page replaces the old rows instead of joining them.
                        pageIndex = 1;
                        orders.clear();
                        adapter.notifyDataSetChanged();
                        requestAppPermissions();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before the request: with pages 1 and 2 shown, load-more asks for
                        // page 3; a failed reply drops pageIndex back to 2, so the next load-more
                        // asks for page 3 again.
                        pageIndex++;
                        requestAppPermissions();
                    }
                }, 1000);
            }
        });

        //输入变化时重新搜索
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including every keystroke and clearing the box, starts a new search
                // from page 1; an empty box gives an empty keyword, not null.
                keyword = searchEdit.getText().toString().trim();
                pageIndex = 1;
                orders.clear();
                adapter.notifyDataSetChanged();
                requestAppPermissions();
            }
        });

    }

    /**
     * Sends the user id, orderType, pageIndex, pageSize and keyword to the presenter, so callers
     * must set pageIndex and keyword before calling.
     */
    private void requestAppPermissions() {
        presenter.loadOrderPage(UserSession.getUserId(), orderType, pageIndex, pageSize, keyword);
    }

    /**
     * Appends a successful page, shows the server message on failure, and on every outcome, null
     * included, stops both indicators and redraws the list.
     */
    @Override
    public void onSearchResultsLoaded(AppBeans<BizOrder> res) {
        if (res != null) {
            if (res.isSuccess()) {
                //增加至已有的集合中
                orders.addAll(res.getContent());
                // Judges the whole accumulated list, not just this page, so an empty later page
                // keeps the image hidden.
                if (orders != null && orders.size() > 0) {
                    blackImage.setVisibility(View.GONE);
                } else {
                    blackImage.setVisibility(View.VISIBLE);
                }
            }
            else {
                showToast(res.getMessage());
            }
        }
        // A failed or null reply undoes the load-more increment; page 1 is never lowered, so
        // pageIndex stays at least 1.
        if ((res == null || !res.isSuccess()) && pageIndex > 1) {
            pageIndex--;
        }
        // Both are called because this method cannot tell whether a refresh or a load-more started
        // the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:// 取消
                finish();
                break;
            case R.id.search_btn:// 搜索
                // Same reset as a text change, for a tap on the button without editing.
                keyword = searchEdit.getText().toString().trim();
                pageIndex = 1;
                orders.clear();
                adapter.notifyDataSetChanged();
                requestAppPermissions();
                break;
        }
    }
}
