/*
 * Shows the activities for the driver's city as a paged list with pull-to-refresh. init builds the
 * adapter over the shared activities list, requests the first page, and then attaches the refresh,
 * load-more and item-click handlers. Each response is appended to activities, and pageNum is the
 * shared cursor: refresh resets it to 1 and clears the list, load-more increments it, and a failed
 * page above 1 rolls it back. Tapping a row opens ActivitDetailActivity_ with that row's id.
 */
package com.calsabex.driver.ui.activity.other;

import android.content.Intent;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calsabex.driver.R;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.driver.entity.ActivitBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.net.HttpClient;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.config.UserSession;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityCenterActivity extends BaseActivity {

    /**
     * These views must be assigned before init() runs, because the methods below use them without
     * null checks.
     */
    TextView titleView;
    ListView listView;
    ImageView emptyImage;
    SmartRefreshLayout refreshLayout;

    private List<ActivitBean> activities;
    private CommonListAdapter<ActivitBean> adapter;
    /**
     * The page index starts at 1, and the request reads it when it is sent, so callers change it
     * before calling loadActivities.
     */
    private int pageNum = 1;
    private int pageSize = 12;


    /**
     * Only left_img is handled, and it closes the screen; any other id is ignored.
     */
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.left_img:
               this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * initAdapter must come first, because the response callback appends to activities and
     * notifies adapter, and both are created there.
     */
    void init() {
        initAdapter();
        loadActivities();
        // 刷新 加载 点击事件
        initListeners();
    }

    public void initAdapter() {
        // 标题
        titleView.setText("活动中心");
        // This list is the adapter's backing store. Later code clears it and appends to it in
        // place rather than replacing it, so the adapter keeps showing its contents.
        activities = new ArrayList<>();
        adapter = new CommonListAdapter<ActivitBean>(this, activities,
                R.layout.item_activit_layout) {
            @Override
            public void convert(ViewHolder holder, ActivitBean t) {
                holder.setText(R.id.activity_content, t.getTitle());
                holder.setText(R.id.create_time, t.getCreateTime());
                holder.setImageUrl(R.id.banner_img, t.getPicUrl());
            }
        };
        listView.setAdapter(adapter);
    }

    public void loadActivities() {
        // Sends pageNum, pageSize and the city from UserSession as POST parameters. The success
        // callback then updates the list, the paging cursor and both refresh indicators.
        HttpClient.builder().url("driver/activity/listActivities")
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("city", UserSession.getCity())
                .loader(this)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        AppBeans<ActivitBean> bean = JSONObject.parseObject(
                                response,
                                new TypeReference<AppBeans<ActivitBean>>() {
                                });
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                // Appending rather than replacing is what lets load-more pages
                                // pile up, while a refresh clears the list before it asks again.
                                activities.addAll(bean.getContent());
                                // Visibility depends on the whole accumulated list. An empty
                                // second page therefore keeps the empty image hidden as long as
                                // page one had items.
                                if(activities != null && activities.size()> 0) {
                                    emptyImage.setVisibility(View.GONE);
                                } else {
                                    emptyImage.setVisibility(View.VISIBLE);
                                }
                            } else {
                                showToast(bean.getMessage());
                            }
                        }
                        // Undoes the load-more increment when a later page fails or cannot be
                        // parsed. For example, if page 3 fails, pageNum drops back to 2, so the
                        // next load-more asks for page 3 again.
                        if ((bean == null || !bean.isSuccess()) && pageNum > 1) {
                            pageNum--;
                        }
                        // Both indicators are finished on every response, because the callback
                        // does not know whether a refresh or a load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        adapter.notifyDataSetChanged();
                    }
                })
                .build()
                .post();
    }

    public void initListeners() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // After a 1000 ms delay, the list is cleared and redrawn empty before the
                        // page-one request goes out, so stale rows are not shown while the request
                        // runs.
                        refreshLayout.getLayout().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pageNum = 1;
                                activities.clear();
                                adapter.notifyDataSetChanged();
                                loadActivities();
                            }
                        }, 1000);
                    }
                });
        // 加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum++;
                        loadActivities();
                    }
                }, 1000);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position indexes activities directly, which lines up with the rows
                // because the adapter shows this same list.
                Intent intent = new Intent(context, ActivitDetailActivity_.class);
                intent.putExtra("Id",activities.get(i).getId());
                startActivity(intent);
            }
        });

    }



}
