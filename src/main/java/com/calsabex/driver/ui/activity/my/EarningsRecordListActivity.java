/*
 * Shows the commission details for the date passed in the launching intent as a paged ListView
 * with a summary header. The date and current page go to CommissionPresenterImpl, which reports
 * back through showCommissionProfit. That callback appends the page's details to detailList and
 * updates the header texts. Pull-to-refresh empties the list and restarts at page 1, and load-more
 * asks for the next page.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.CommissionDetailDto;
import com.calsabex.driver.entity.CommissionProfitVo;
import com.calsabex.driver.ui.activity.my.presenter.CommissionPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.CommissionListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 收益记录条目列表
 */

public class EarningsRecordListActivity extends BaseActivity<CommissionPresenterImpl> implements CommissionListView, View.OnClickListener {
    TextView titleText;
    ImageView backImg;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    CommonListAdapter<CommissionDetailDto> adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    List<CommissionDetailDto> detailList = new ArrayList<>();
    TextView dateText;
    TextView todayProfitText;
    TextView totalProfitText;
    String date = "";
    /**
     * 1-based page index; reset by refresh, incremented by load-more.
     */
    int page = 1;
    @Override
    public void showCommissionProfit(AppBean<CommissionProfitVo> content) {
        // A failed response changes nothing; a successful one notifies the adapter even when no
        // content came back.
        if (content.isSuccess()) {
            CommissionProfitVo profitVo = content.getContent();
            if (null != profitVo) {
                // Details are appended, not replaced, so page 2 rows follow page 1; the header
                // texts are simply overwritten with each page's summary.
                detailList.addAll(profitVo.getCommissionDetail());
                dateText.setText(profitVo.getDateStr());
                // The currency sign is prepended to today's profit only; the total is shown as
                // returned.
                todayProfitText.setText("￥" + profitVo.getTodayProfit());
                totalProfitText.setText(profitVo.getCommissionTotal());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new CommissionPresenterImpl(this);
        presenter.attachView(this);
        titleText = (TextView) findViewById(R.id.title_name);
        backImg = (ImageView) findViewById(R.id.left_img);
        listView = (ListView) findViewById(R.id.mListView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.mRefreshLayout);
        titleText.setText("收益记录");
        Bundle args = getIntent().getExtras();
        // The launching intent must carry extras with a "date" string, since getExtras() is read
        // without a check.
        date = args.getString("date");
        View headView = LayoutInflater.from(this).inflate(R.layout.item_earning_record_head, null);
        dateText = (TextView) headView.findViewById(R.id.date_text);
        todayProfitText = (TextView) headView.findViewById(R.id.today_profit_text);
        totalProfitText = (TextView) headView.findViewById(R.id.profit_total_text);
        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        listView.addHeaderView(headView);
        adapter = new CommonListAdapter<CommissionDetailDto>(this, detailList, R.layout.item_earning_record_list) {
            @Override
            public void convert(ViewHolder holder, CommissionDetailDto itemData) {
                holder.setText2(R.id.telephone_tv, itemData.getDriver());
                holder.setText2(R.id.amount_tv, itemData.getCommission());
                holder.setText2(R.id.time_tv, itemData.getTime());
                ImageView imgView = (ImageView) holder.getView(R.id.icon);
                com.bumptech.glide.Glide.with(EarningsRecordListActivity.this.context)
                        .load(new StringBuilder(ApiEndpoints.ossBaseUrl)
                                .append(itemData.getImgUrl())
                                .toString()).into(imgView);
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Asks for page number page with 12 items for date; the result returns through
        // showCommissionProfit.
        presenter.loadCommissionProfit(date, 0, page, 12);
    }

    @Override
    public void initOther() {
        backImg.setOnClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more keeps detailList so the next page is appended; the indicator
                        // is finished right after the request is issued.
                        page ++;
                        initListener();
                        refreshLayout.finishLoadMore();
                    }
                }, 800);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // The cleared list is redrawn at once, before the reload's rows arrive.
                        detailList.clear();
                        adapter.notifyDataSetChanged();
                        initListener();
                        refreshLayout.finishRefresh();
                    }
                }, 800);
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_earnings_record_list;
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener.
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            default:
                break;
        }
    }
}
