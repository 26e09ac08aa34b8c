/*
 * Lists the driver's withdrawal records page by page and opens the detail screen for a tapped row.
 * initData binds the views and builds an adapter over the records list. initListener fetches the
 * page held in page, 12 rows per page, and appends the result to that list. initOther wires three
 * listeners: pull-to-refresh resets to page 1 and clears the list, load-more advances page, and
 * item clicks pass the record id and source to WithdrawalDetailActivity. The adapter and list must
 * exist before a response arrives, since the callback appends to them and notifies the adapter.
 */
package com.calsabex.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.google.gson.Gson;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonQuickAdapter;
import com.calsabex.driver.MyApplication;
import com.calsabex.driver.R;
import com.calsabex.driver.config.AppPrefs;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.DriversBean;
import com.calsabex.driver.entity.WithdrawalRecordBean;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.wallet.contract.WithdrawalRecordView;
import com.calsabex.driver.ui.activity.wallet.presenter.WithdrawalRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * Description: 提现记录 Activity
 *******************************************************************************/
public class WithdrawalRecordActivity extends BaseActivity<WithdrawalRecordPresenter> implements WithdrawalRecordView, View.OnClickListener {

    TextView titleNameTv;
    RecyclerView recyclerView;
    //下拉刷新控件
    SmartRefreshLayout refreshLayout;

    ImageView emptyImage;

    //回退按钮
    ImageView leftImg;

    /**
     * One-based page number sent as currentPage. Refresh resets it to 1, and each load-more adds 1
     * before fetching.
     */
    int page = 1;
    /**
     * The same list instance is handed to the adapter, so appending here and calling
     * notifyDataSetChanged updates the rows. The item click handler also indexes into it.
     */
    List<WithdrawalRecordBean> records;
    CommonQuickAdapter<WithdrawalRecordBean> adapter;

    @Override
    public Object getLayout() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        titleNameTv = (TextView) findViewById(R.id.title_name);
        titleNameTv.setText("提现记录");

        presenter = new WithdrawalRecordPresenter(this);
        presenter.attachView(this);

        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.mRefreshLayout);
        emptyImage = (ImageView) findViewById(R.id.blackImage);
        leftImg = (ImageView) findViewById(R.id.left_img);

        leftImg.setOnClickListener(this);
        records = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter = new CommonQuickAdapter<WithdrawalRecordBean>(R.layout.item_withdrawal_record_layout, records) {

            @Override
            public void convertItem(BaseViewHolder helper, WithdrawalRecordBean item) {
                ImageView logoIv = helper.getView(R.id.icon_iv);
                // The item's icon value is appended to ApiEndpoints.ossBaseUrl to form the image
                // address loaded into the row.
                String imgUrl = ApiEndpoints.ossBaseUrl + item.getIcon();
                ImageLoader.getInstance().displayImage(imgUrl, logoIv, MyApplication.imageLoader2);

                helper.setText(R.id.trade_name, item.getAccountType());
                helper.setText(R.id.finish_time, item.getOpTime());
                helper.setText(R.id.status_name, item.getStatusName());
                helper.setText(R.id.recharge_balance, item.getAmount() + "");
                TextView textView1 = helper.getView(R.id.status_name);
                //字体颜色
                int status = item.getStatus();
                // Status 1 uses the dark text colour, 2 uses red, and any other value uses orange.
                int color;
                if (status == 1) {
                    color = R.color.deflaut_textdrak;
                } else if (status == 2) {
                    color = R.color.default_red;
                } else {
                    color = R.color.default_orange;
                }
                // ContextCompat turns the colour resource id into an actual colour value.
                // setTextColor expects that value, not the resource id.
                textView1.setTextColor(ContextCompat.getColor(mContext, color));

            }

        };
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        // Records are requested for the stored telephone number with userType 1, asking for 12
        // rows of the current page.
        HttpClient.builder()
                .url(ApiEndpoints.withdrawRecordUrl)
                .params("mobile", AppPrefs.getTelephone())
                .params("userType", 1)
                .params("currentPage", page)
                .params("pageSize", 12)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        DriversBean<WithdrawalRecordBean> driverBean = new Gson().fromJson(response,
                                new TypeReference<DriversBean<WithdrawalRecordBean>>() {
                                }.getType());
                        if (driverBean != null && driverBean.getStatus() == 200) {

                            // A short page marks the end. A page of 12 rows keeps load-more on,
                            // while a page of 7 or 0 rows turns it off so no further pages are
                            // requested.
                            List<WithdrawalRecordBean> records = driverBean.getDatum().getData();
                            //返回数量不等于 pageSize 时没有更多数据
                            if (records.size() != 12) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            // New rows are appended rather than replacing the list, so pages
                            // accumulate until a refresh clears it. The local records shadows the
                            // field, hence the qualified name.
                            WithdrawalRecordActivity.this.records.addAll(records);
                            // The empty image depends on the accumulated list, not just the latest
                            // page. It is shown only when no rows have been loaded at all.
                            if (WithdrawalRecordActivity.this.records.size() > 0) {
                                emptyImage.setVisibility(View.GONE);
                            } else {
                                emptyImage.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (driverBean != null) {
                            showToast(driverBean.getMessage());
                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Auto load-more lets the layout fetch the next page when the list is scrolled to its end, as
     * long as the page-size check above has left load-more enabled.
     */
    @Override
    public void initOther() {
// 刷新监听
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                // The work runs after a 1000 ms delay. page is reset and the list cleared before
                // fetching, so the first page is not appended to stale rows. finishRefresh is
                // called right after initListener returns, not from the response callback.
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        records.clear();
                        adapter.notifyDataSetChanged();
                        initListener();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more fetches the next page and appends it. finishLoadMore is
                        // likewise called right after initListener returns, not from the response
                        // callback.
                        page++;
                        initListener();
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes records, the list the adapter was built with. The bundle keys
                // match the extras WithdrawalDetailActivity reads in initData.
                WithdrawalRecordBean withdrawalRecordBean = records.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("record_id", withdrawalRecordBean.getRecordId());
                bundle.putInt("source", withdrawalRecordBean.getSource());
                openActivity(WithdrawalDetailActivity.class, bundle);
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }
}
