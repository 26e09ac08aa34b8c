/*
 * Shows a paged list of activity items fetched by an ActivityListPresenter, with pull-to-refresh
 * and load-more from a SmartRefreshLayout. initData creates and attaches the presenter, builds the
 * image options and an adapter over taskList, and initListener requests the page in pageIndex for
 * the session's city. Results come back through showActivities, which appends them to taskList and
 * refreshes the adapter. A refresh resets pageIndex to 1 and clears the list before reloading,
 * while load-more increments pageIndex so the next page is appended. Tapping a row opens
 * WebShareActivity or ActivitDetailActivity, depending on the row's content text.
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
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.ActivitBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.ui.activity.my.WebShareActivity;
import com.calsabex.driver.ui.activity.order.contract.ActivityView;
import com.calsabex.driver.ui.activity.order.presenter.ActivityListPresenter;
import com.calsabex.driver.ui.activity.other.ActivitDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 活动任务页面 — displays a list of activity/task items with SmartRefresh pull-to-load.
 * Clicking an item opens either a web share page or the activity detail page.
 */
public class MyTaskActivity extends BaseActivity<ActivityListPresenter> implements ActivityView, View.OnClickListener {

    /**
     * Shared by the adapter and the item click handler, so a row position in the list view indexes
     * directly into it.
     */
    List<ActivitBean> taskList;
    CommonListAdapter<ActivitBean> adapter;
    /**
     * pageIndex starts at 1 and rises by one with each load-more; pageSize 12 is sent with every
     * request.
     */
    private int pageIndex = 1, pageSize = 12;//当前加载页面索引
    private DisplayImageOptions imageOptions;

    TextView titleView;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    ImageView emptyImage;

    @Override
    public Object getLayout() {
        return R.layout.activity_my_task;
    }


    @Override
    public void showActivities(AppBeans<ActivitBean> appBeans) {
        // A null response skips straight to the finish calls below, so the refresh and load-more
        // indicators are still stopped.
        if (appBeans != null) {
            if (appBeans.isSuccess()) {
                // Results are appended rather than replacing the list, which is why a refresh must
                // clear taskList before it reloads.
                taskList.addAll(appBeans.getContent());
                if (taskList != null && taskList.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                } else {
                    emptyImage.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(appBeans.getMessage());
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initListener depends on the presenter that is created and attached here.
        presenter = new ActivityListPresenter(this);
        presenter.attachView(this);
        titleView = findViewById(R.id.title_name);
        listView = findViewById(R.id.mListView);
        emptyImage = findViewById(R.id.blackImage);
        refreshLayout = findViewById(R.id.mRefreshLayout);
        titleView.setText("活动任务");
        // 图片显示选项
        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The same default image is used while loading, for an empty URI and on failure, and
        // loaded images are cached both in memory and on disk.
        builder.showImageOnLoading(R.mipmap.activity_default_img);
        builder.showImageForEmptyUri(R.mipmap.activity_default_img);
        builder.showImageOnFail(R.mipmap.activity_default_img);
        builder.cacheInMemory();
        builder.cacheOnDisc();
        imageOptions = builder.build();
        taskList = new ArrayList<>();
        adapter = new CommonListAdapter<ActivitBean>(this, taskList, R.layout.item_activit_layout) {
            @Override
            public void convert(ViewHolder holder, ActivitBean item) {
                holder.setText2(R.id.activity_content, item.getTitle());
                holder.setText2(R.id.create_time, item.getCreateTime());
                holder.setImageUrl(R.id.banner_img, ApiEndpoints.ossBaseUrl + item.getPicUrl());
                ImageView imageView = (ImageView) holder.getView(R.id.banner_img);
                // The regex passed to replaceAll matches a single backslash, so a picUrl such as
                // img\x.png becomes img/x.png before it is joined to ossBaseUrl.
                String url = ApiEndpoints.ossBaseUrl + item.getPicUrl().replaceAll("\\\\", "/");
                ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
            }
        };
        listView.setAdapter(adapter);
    }


    @Override
    public void initListener() {
        presenter.loadActivities(pageIndex, pageSize, UserSession.getCityName());
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //这个是下拉刷新要执行的代码
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        taskList.clear();
                        initListener(); //重新加载
                        MyTaskActivity.this.refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //这个是上拉加载更多要执行的代码
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Bumps the page before requesting, for example from 1 to 2, and
                        // showActivities then appends the new rows.
                        pageIndex = pageIndex + 1;
                        initListener();
                        MyTaskActivity.this.refreshLayout.finishLoadMore();
                    }
                }, 1000);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                if (taskList.get(position).getContent().contains("dy://ShareVC/")) {
                    intent = new Intent(context, WebShareActivity.class);
                    intent.putExtra("url", taskList.get(position).getContent().split("dy://ShareVC/")[1].split("_dy")[0]);
                } else {
                    intent = new Intent(context, ActivitDetailActivity.class);
                    intent.putExtra("Id", taskList.get(position).getId());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img://返回
                finish();
                break;
        }
    }
}
