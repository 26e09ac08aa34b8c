/*
 * Shows the driver's reimbursement records as a paged list with pull-to-refresh and load-more.
 * initViews binds a CommonQuickAdapter to the records list, installs the refresh listeners and
 * requests the first page. Each request goes through requestAppPermissions, which sends pageNum
 * and pageSize to the presenter, and showReimburseList appends the reply. Refresh resets to page 1
 * and clears records, while load-more moves to the next page. pageNum is the state that the
 * listeners and the response handler share.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonQuickAdapter;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.ReimburseBean;
import com.calsabex.driver.ui.activity.my.presenter.ReimburseListPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.ReimburseListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 申请记录
 */
public class StickerRecordActivity extends BaseActivity<ReimburseListPresenterImpl> implements ReimburseListView {
    TextView titleText;
    SmartRefreshLayout refreshLayout;
    ImageView emptyImage;
    RecyclerView recyclerView;

    List<ReimburseBean> records;
    CommonQuickAdapter adapter;

    /**
     * pageNum counts from 1. pageSize of 12 is sent with every request.
     */
    int pageNum = 1, pageSize = 12;

    private void initRefreshListeners() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before clearing and requesting, so the reload starts from the
                        // first page. For example, after pages 1 to 3 are loaded, a refresh asks
                        // for page 1 with 12 rows.
                        pageNum = 1;
                        records.clear();
                        adapter.notifyDataSetChanged();
                        requestAppPermissions();
                        // This stops the indicator right after the request is sent, not when the
                        // reply arrives; showReimburseList also finishes it.
                        StickerRecordActivity.this.refreshLayout.finishRefresh();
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
                        // Incremented before the request so it asks for the next page. records is
                        // kept, so the reply is appended after the rows already shown.
                        pageNum++;
                        requestAppPermissions();
                        StickerRecordActivity.this.refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new ReimburseListPresenterImpl(this);
        presenter.attachView(this);

        titleText = (TextView) findViewById(R.id.title_name);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.mRefreshLayout);
        emptyImage = findViewById(R.id.blackImage);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
    }

    /**
     * Successful pages are appended to records. A null or failed response adds nothing and shows
     * no message; past page 1 it steps pageNum back so the next pull asks for that page again.
     * The adapter wraps this same list, so notifyDataSetChanged is enough to show the change.
     */
    @Override
    public void showReimburseList(AppBeans<ReimburseBean> appBeans) {
        if (!(appBeans != null && appBeans.isSuccess()) && pageNum > 1) {
            pageNum--;
        }
        if (appBeans != null && appBeans.isSuccess()) {
            // An empty page adds nothing. The empty image shows only while records is still empty
            // after the append.
            records.addAll(appBeans.getContent());
            if (!records.isEmpty()) {
                emptyImage.setVisibility(View.GONE);
            } else {
                emptyImage.setVisibility(View.VISIBLE);
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_sticker_record;
    }

    /**
     * Only forwards the current pageNum and pageSize to loadReimburseList, so callers must set
     * pageNum first.
     */
    void requestAppPermissions() {
        presenter.loadReimburseList(pageNum, pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from initData once the views are found and the presenter is attached.
     */
    void initViews() {
        titleText.setText("申请记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list must exist before the adapter is built, because the adapter wraps this same
        // instance and later clear and addAll calls act on it.
        records = new ArrayList<>();
        adapter = new CommonQuickAdapter<ReimburseBean>(R.layout.item_reimberse_record_layout, records) {
            @Override
            public void convertItem(BaseViewHolder helper, ReimburseBean item) {
                helper.setText(R.id.vehicleLicense, item.getVehicleLicense());
                // Appending an empty string gives setText a String whatever type getFineMoney
                // returns.
                helper.setText(R.id.fineMoney, item.getFineMoney() + "");
                helper.setText(R.id.createTime, item.getCreateTime());
                helper.setText(R.id.statusName, item.getStatusStr());
            }
        };
        recyclerView.setAdapter(adapter);
        // Listeners are installed after the adapter exists, because their callbacks call
        // adapter.notifyDataSetChanged. The first page is requested after that.
        initRefreshListeners();
        requestAppPermissions();
    }

}
