/*
 * Shows a paged list of credit score changes for the signed-in phone number, with pull-to-refresh
 * and load-more. CreditScorePresenterImpl does the fetching and answers through showCreditScores,
 * which appends results to creditScores, the same list the adapter renders. That list and pageNo
 * are the state shared between the listeners and the callback. Refresh resets to page 1 and clears
 * the list before requesting, and load-more advances pageNo. A failed later page is rolled back so
 * the next attempt asks for it again.
 */
package com.calsabex.driver.ui.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.CreditScoreEntity;
import com.calsabex.driver.ui.activity.other.contract.CreditScoreView;
import com.calsabex.driver.ui.activity.other.presenter.CreditScorePresenterImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegrationDetailActivity extends BaseActivity<CreditScorePresenterImpl> implements CreditScoreView, View.OnClickListener {
    TextView titleName;
    ListView listView;
    ImageView emptyImage;//无数据时显示
    SmartRefreshLayout refreshLayout;

    /**
     * Page currently requested, starting at 1. The refresh and load-more listeners move it, and
     * showCreditScores steps it back when a later page fails.
     */
    private int pageNo = 1;
    private int pageSize = 12;
    /**
     * Backing list handed to the adapter; rows appear only after this list changes and the adapter
     * is notified.
     */
    private List<CreditScoreEntity> creditScores;
    private CommonListAdapter<CreditScoreEntity> adapter;

    @Override

    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new CreditScorePresenterImpl(this);
        presenter.attachView(this);
        titleName = findViewById(R.id.title_name);
        listView = findViewById(R.id.mListView);
        emptyImage = findViewById(R.id.blackImage);
        refreshLayout = findViewById(R.id.mRefreshLayout);
        findViewById(R.id.left_img).setOnClickListener(this);
        titleName.setText("积分详情");
        creditScores = new ArrayList<>();
        adapter = new CommonListAdapter<CreditScoreEntity>(this, creditScores, R.layout.item_integration_layout) {

            @Override
            public void convert(ViewHolder helper, CreditScoreEntity item) {
                String lastEvaluationTime = item.getLastEvaluationTime();
                // An empty time leaves the layout default in place. Otherwise only the first ten
                // characters are shown, so a non-empty value must be at least that long.
                if (StringUtils.isNotEmpty(lastEvaluationTime)) {
                    helper.setText(R.id.create_time, lastEvaluationTime.substring(0, 10));
                }
                helper.setText(R.id.name_text, item.getLastEvaluationMonth());
                // A plus sign is added only for positive changes: 5 becomes "+5积分", -3 stays
                // "-3积分" and 0 shows "0积分".
                helper.setText(R.id.integral, (item.getLastCreditScoreChange() > 0 ? "+" : "") + item.getLastCreditScoreChange() + "积分");
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void showCreditScores(AppBeans<CreditScoreEntity> entity) {
        if (entity != null) {
            if (entity.isSuccess()) {
                // New rows are appended, so each page extends the earlier ones; the empty image
                // shows only while the whole list is still empty.
                creditScores.addAll(entity.getContent());
                emptyImage.setVisibility(creditScores.size() > 0 ? View.GONE : View.VISIBLE);
            } else showToast(entity.getMessage());
        }
        // Undoes the load-more increment after a null or failed response. Failing on page 3
        // returns pageNo to 2, so the next load-more asks for page 3 again; page 1 is never
        // decremented.
        if ((entity == null || !entity.isSuccess()) && pageNo > 1) {
            pageNo--;
        }
        // Both indicators are closed whichever gesture started the request, and the adapter is
        // notified last so it sees the appended rows.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override

    public void initListener() {
        // Requests the page held in pageNo; the refresh and load-more listeners set pageNo before
        // calling this.
        presenter.loadCreditScores(UserSession.getTelephone(), pageNo, pageSize);
    }


    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // After a one-second delay this resets to page 1, clears the list and redraws it
                // empty, then requests page 1. Finishing the refresh here closes the spinner
                // before the response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        creditScores.clear();
                        adapter.notifyDataSetChanged();
                        initListener();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances before the request; showCreditScores steps it back if that page
                        // fails.
                        pageNo++;
                        initListener();
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Only the back image closes the screen; other clicks routed here are ignored.
        if (i == R.id.left_img) {
            finish();
        }
    }
}
