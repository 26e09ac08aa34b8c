/*
 * Shows the current user's vehicles as a paged list with pull-to-refresh and load-more. Every
 * fetch goes through initListener, which asks VehicleSearchPresenter for the current page at a
 * fixed page size of 12. Results arrive in showVehicleList and are appended to a list shared with
 * MyCarListAdapter. Refresh, an adapter change callback and event id 423 all reset to page 1,
 * clear the list and fetch again. Load-more only advances the page. Tapping a row opens
 * VehicleDetailActivity for that vehicle.
 */
package com.calsabex.driver.ui.activity.my;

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
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.MyCarListAdapter;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.VehicleBean;
import com.calsabex.driver.ui.activity.my.presenter.VehicleSearchPresenter;
import com.calsabex.driver.ui.activity.my.view.VehicleListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理
 */
public class VehicleManagerActivity extends BaseActivity<VehicleSearchPresenter>
        implements VehicleListView, AdapterView.OnItemClickListener, View.OnClickListener {
    TextView titleName;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    /**
     * Placeholder view that is shown only while the vehicle list is empty after a successful
     * response.
     */
    ImageView blackImage;
    private List<VehicleBean> vehicles;
    private MyCarListAdapter adapter;
    /**
     * One-based page number of the next request; for example, after two load-mores, page is 3 and
     * the request asks for page 3 of size 12.
     */
    private int page = 1;
    private int pageSize = 12;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new VehicleSearchPresenter(this);
        presenter.attachView(this);
        titleName = findViewById(R.id.title_name);
        listView = findViewById(R.id.mListView);
        refreshLayout = findViewById(R.id.mRefreshLayout);
        blackImage = findViewById(R.id.blackImage);
        titleName.setText("我的车辆");
        vehicles = new ArrayList<>();
        listView.setOnItemClickListener(this);
        // When the adapter reports a change to a vehicle, the list is rebuilt from page 1 so it
        // does not keep stale rows.
        adapter = new MyCarListAdapter(vehicles, this, new MyCarListAdapter.VehicleChangeListener() {
            @Override
            public void onChanged() {
                page = 1;
                VehicleManagerActivity.this.vehicles.clear();
                initListener();
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void showVehicleList(AppBeans<VehicleBean> appBeans) {
        if (null != appBeans) {
            if (appBeans.isSuccess()) {
                // An empty page leaves the list as it is, so load-more past the end adds nothing.
                if (!appBeans.getContent().isEmpty()) {
                    vehicles.addAll(appBeans.getContent());
                }
                blackImage.setVisibility(vehicles.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                // On failure the server message is shown and the existing rows stay.
                showToast(appBeans.getMessage());
            }
        }
        // Both spinners are stopped on every outcome, including a null or failed response, so the
        // refresh layout never stays busy.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void initListener() {
        // Used as the single fetch entry point; callers set page, and clear the list when needed,
        // before calling it.
        presenter.searchVehicle(UserSession.getUserId(), page, pageSize);
    }

    @Override
    public void initOther() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reset and fetch run after a one-second delay on the layout's view.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        vehicles.clear();
                        initListener();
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
                        // The page is advanced before fetching, and the list is not cleared, so
                        // the new page is appended.
                        page++;
                        initListener();
                    }
                }, 1000);
            }
        });
        findViewById(R.id.left_img).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_vehicel_manager;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_img) {
            finish();
        }
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        // Event id 423 triggers the same reset-and-reload as pull-to-refresh, with no delay.
        if (eventMessage.getId() == 423) {
            page = 1;
            vehicles.clear();
            initListener();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, VehicleDetailActivity.class);
        // The position indexes vehicles directly because the adapter was built on this same list.
        intent.putExtra("VehicleBean", vehicles.get(position));
        startActivity(intent);
    }
}
