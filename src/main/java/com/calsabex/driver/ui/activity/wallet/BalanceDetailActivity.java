/*
 * Shows the driver's wallet balance history as a paged list that supports pull-to-refresh and
 * load-more. The presenter is asked for one page at a time (page size 12) and answers through
 * onBalanceDetailsLoaded, which appends the rows to balanceList and redraws the adapter. Refresh
 * resets pageIndex to 1 and clears the list before reloading, and load-more increments it. A
 * failed or null response rolls pageIndex back so the same page is asked for again next time. Both
 * paths stop the refresh layout's spinners.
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

import com.chad.library.adapter.base.BaseViewHolder;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonQuickAdapter;
import com.calsabex.driver.MyApplication;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.BalanceDetailBean;
import com.calsabex.driver.ui.activity.wallet.contract.BalanceDetailView;
import com.calsabex.driver.ui.activity.wallet.presenter.BalanceDetailPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包--余额明细
 */

public class BalanceDetailActivity extends BaseActivity<BalanceDetailPresenter> implements
        BalanceDetailView,
        View.OnClickListener {

    TextView titleText;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView emptyImage;
    ImageView leftImage;

    /**
     * Backing list handed to the adapter by reference, so every change to it must be followed by
     * adapter.notifyDataSetChanged() to show up on screen.
     */
    List<BalanceDetailBean> balanceList;
    CommonQuickAdapter<BalanceDetailBean> adapter;

    /**
     * One-based page number sent to the presenter, kept in step with the number of pages already
     * appended to balanceList.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        initViews();
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_balance_detail;
    }

    private void initViews() {

        titleText = (TextView) findViewById(R.id.title_name);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.mRefreshLayout);
        emptyImage = (ImageView) findViewById(R.id.blackImage);
        leftImage = (ImageView) findViewById(R.id.left_img);

        leftImage.setOnClickListener(this);

        titleText.setText("余额明细");

        balanceList = new ArrayList<>();

        requestAppPermissions();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Binds one balance row: icon, title, completion time, fee text and a signed, colored
        // amount.
        adapter = new CommonQuickAdapter<BalanceDetailBean>(R.layout.item_balance_detail_layout, balanceList) {
            @Override
            public void convertItem(BaseViewHolder baseViewHolder, BalanceDetailBean balanceDetailBean) {

                //logo
                ImageView iconImage = (ImageView) baseViewHolder.getView(R.id.icon_iv);
                // The bean's icon value is a path appended to ApiEndpoints.IMAGE_BASE_URL, and the
                // image is loaded with the app-wide display options.
                ImageLoader.getInstance().displayImage(ApiEndpoints.IMAGE_BASE_URL + balanceDetailBean.getIcon(), iconImage, MyApplication.imageOptions);

                //交易类型
                baseViewHolder.setText(R.id.tradeTypeName, balanceDetailBean.getTitle());
                //完成时间
                baseViewHolder.setText(R.id.finishTime, balanceDetailBean.getDoneTime());

                //服务费
                baseViewHolder.setText(R.id.service_charge_text, balanceDetailBean.getFeeStr());

                //进账金额
                TextView moneyText = (TextView) baseViewHolder.getView(R.id.recharge_balance);
                // Only a strictly positive amount gets a "+" prefix and the red color, for example
                // 5 shows as "+5". Zero and negative amounts print as they are, for example "-3",
                // in the default text color.
                if (balanceDetailBean.getAmount() > 0) {
                    moneyText.setText("+" + balanceDetailBean.getAmount());
                    moneyText.setTextColor(ContextCompat.getColor(mContext,R.color.default_red));
                } else {
                    moneyText.setText("" + balanceDetailBean.getAmount());
                    moneyText.setTextColor(ContextCompat.getColor(mContext,R.color.default_textcolor));
                }
            }
        };
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onBalanceDetailsLoaded(AppBeans<BalanceDetailBean> bean) {

        // A null response shows no toast, and the list stays as it was.
        if (bean == null) {
            onBalanceDetailsFailed();
            return;
        }

        if (bean.isSuccess()) {
            // Rows are appended, not replaced, because each response carries a single page. A
            // refresh empties the list first in its own handler.
            balanceList.addAll(bean.getContent());
            // The empty image follows the whole list, not the page just received. An empty page 3
            // therefore keeps the image hidden as long as earlier pages have rows.
            if (balanceList.size() > 0) {
                emptyImage.setVisibility(View.GONE);
            } else {
                emptyImage.setVisibility(View.VISIBLE);
            }
            // Both spinners are stopped because the same callback answers both a refresh and a
            // load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            adapter.notifyDataSetChanged();
        } else {
            onBalanceDetailsFailed();
            showToast(bean.getMessage());
        }
    }

    /**
     * Shared failure path: stops both spinners and undoes the load-more increment so the failed
     * page is asked for again.
     */
    private void onBalanceDetailsFailed() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 is never decremented, so pageIndex stays at least 1. Example: loading page 3
        // fails, pageIndex drops to 2, and the next load-more asks for 3 again.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new BalanceDetailPresenter();
        presenter.attachView(this);
        initViews();
    }

    @Override
    public void initListener() {
        // Asks for page pageIndex with 12 rows per page. Both listeners call this after changing
        // pageIndex.
        presenter.loadBalanceDetails(pageIndex, 12);
    }

    public void requestAppPermissions() {
        super.initOther();

        refreshLayout.setEnableAutoLoadMore(true);
        //刷新监听
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload runs one second after the pull gesture, through the refresh layout's
                // view queue on the main thread.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is reset and the list is emptied before the request, so the
                        // refreshed page 1 is not appended after stale rows.
                        pageIndex = 1;
                        balanceList.clear();
                        adapter.notifyDataSetChanged();
                        initListener();
                    }
                }, 1000);
            }
        });

        //加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request is sent. onBalanceDetailsFailed
                        // decrements it again if this page fails.
                        pageIndex++;
                        initListener();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
        }
    }
}
