/*
 * Shows a ranking list with three tabs, each choosing a rank type from 1 to 3 that is sent to the
 * presenter along with a page number and page size. initData creates the presenter and attaches
 * this activity as its view, then selectTab(0) issues the first request. The adapter holds the
 * same rankingList instance, so showRankingInfo refills that list in place and then notifies the
 * adapter. Pull-to-refresh and load-more both wait one second and reload page one of the current
 * rank type. Clicks on the tabs, the back image and the rules link all arrive through
 * onViewClicked.
 */
package com.calsabex.driver.ui.activity.my;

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

import com.calsabex.driver.util.StatusBarHelper;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.RankingInfoAdapter;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.RankingInfo;
import com.calsabex.driver.ui.activity.my.presenter.RankingPresenter;
import com.calsabex.driver.ui.activity.my.view.RankingListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends BaseActivity<RankingPresenter> implements RankingListView {

    TextView mTitleName;
    TextView mRankingIncome;
    View mRankingIncomeLine;
    TextView mRankingOrderReceiving;
    View mRankingOrderReceivingLine;
    TextView mRankingGoodReputation;
    View mRankingGoodReputationLine;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page index sent with every request; it starts at 1 and each reload sets it back to 1.
     */
    int pageNum = 1;
    int pageSize = 12;
    /**
     * Rank type of the selected tab; refresh and load-more reuse it, so they reload whichever tab
     * is showing.
     */
    int rankType = 1;
    ImageView blackImage;
    /**
     * The adapter holds this list by reference, so it is refilled in place rather than replaced; a
     * new list object would leave the adapter showing the old rows.
     */
    List<RankingInfo.InfoListBean> rankingList;
    RankingInfoAdapter adapter;
    TextView ranking_text;
    TextView ranking_time;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter has to exist and be attached before selectTab(0) below, because that call
        // loads through it.
        presenter = new RankingPresenter();
        presenter.attachView(this);
        mTitleName.setText("排行榜");
        StatusBarHelper.setTransparent(this);
        rankingList = new ArrayList<>();
        // Paints the first tab's underline red and requests rank type 1, page 1, size 12.
        selectTab(0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new RankingInfoAdapter(rankingList, context);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showRankingInfo(AppBean<RankingInfo> appBean) {
        // On a failed response nothing changes: the rows, the empty-state image and both texts
        // keep their previous contents.
        if (appBean.isSuccess()) {
            // Clearing first makes each response replace the rows instead of adding to them; 12
            // old rows plus 12 new would otherwise show 24.
            rankingList.clear();
            RankingInfo rankingInfo = appBean.getContent();
            rankingList.addAll(rankingInfo.getInfoList());
            // blackImage is the empty-state placeholder: visible when the response has no rows,
            // hidden otherwise.
            if (rankingList.isEmpty()) {
                blackImage.setVisibility(View.VISIBLE);
            } else {
                blackImage.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            ranking_text.setText(rankingInfo.getMyRankStr());
            ranking_time.setText(rankingInfo.getCycleTimeStr());
        }
    }

    @Override
    public void initOther() {
        super.initOther();
        // Load-more does not trigger while the rows do not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both callbacks wait 1000 ms on the layout's handler, then request page one of
                // the current rank type and end their own animation right after issuing the
                // request, not when the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        presenter.loadRanking(rankType, pageNum, pageSize);
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        presenter.loadRanking(rankType, pageNum, pageSize);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }


    @Override
    public Object getLayout() {
        return R.layout.activity_ranking_list;
    }

    /**
     * The click handler for back, the three tabs and the rules link; tab clicks re-highlight and
     * reload through selectTab.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.ranking_income:
                selectTab(0);
                break;
            case R.id.ranking_order_receiving:
                selectTab(1);
                break;
            case R.id.ranking_good_reputation:
                selectTab(2);
                break;
            case R.id.right_text:
                // The rules page opens in WebViewActivity with a title and a URL formed by
                // appending the session token to the ranking URL.
                Bundle bundle = new Bundle();
                bundle.putString("Title", "排名规则");
                bundle.putString("Url", ApiEndpoints.rankingUrl + UserSession.getToken());
                openActivity(WebViewActivity.class, bundle);
                break;
        }
    }

    // Tab index 0..2 maps to rank type 1..3
    private void selectTab(int index) {
        // Clears all three underlines so that only the chosen one ends up red.
        requestAppPermissions();
        View view;
        switch (index) {
            case 0:
                rankType = 1;
                view = mRankingIncomeLine;
                break;
            case 1:
                rankType = 2;
                view = mRankingOrderReceivingLine;
                break;
            case 2:
                rankType = 3;
                view = mRankingGoodReputationLine;
                break;
            // An index outside 0..2 highlights nothing and keeps the previous rankType, but a
            // request is still sent below.
            default:
                view = null;
                break;
        }
        if (view != null) {
            highlightTab(view);
        }
        // Runs on every tab selection, including a tap on the tab that is already selected.
        presenter.loadRanking(rankType, pageNum, pageSize);
    }


    /**
     * Sets all three tab underline views to transparent; highlightTab calls it first so at most
     * one underline is red at a time.
     */
    private void requestAppPermissions() {
        mRankingIncomeLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mRankingOrderReceivingLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mRankingGoodReputationLine.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    private void highlightTab(View view) {
        requestAppPermissions();
        // The chosen underline is painted default_red after the reset, so the order of these two
        // steps matters.
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.default_red));
    }

}
