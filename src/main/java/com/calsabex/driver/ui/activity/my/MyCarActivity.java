/*
 * Lists the driver's vehicles page by page through MyCarPresenter, appending each page to one list
 * that backs the adapter. pageIndex is shared state. Pull-to-refresh, event message 423 and the
 * adapter's change callback all reset it to 1 and clear the list before refetching. Load-more
 * increments it, and showVehicles rolls it back when a later page is empty or fails. initListeners
 * performs the fetch. Tapping a row opens its details, and the add button is blocked while the
 * stored driver_status is 3.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.driver.R;
import com.calsabex.driver.adapter.MyCarListAdapter;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.util.AppContextHolder;
import com.calsabex.driver.base.BasicActivity;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.core.entity.EventMessage;
import com.calsabex.driver.entity.VehicleBean;
import com.calsabex.driver.ui.activity.my.contract.VehicleContract;
import com.calsabex.driver.ui.activity.my.presenter.MyCarPresenter;
import com.calsabex.driver.util.SharedPrefUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的车辆
 */
public class MyCarActivity extends BasicActivity<MyCarPresenter> implements View.OnClickListener,
        AdapterView.OnItemClickListener, VehicleContract.IView {

    TextView titleView;

    ListView listView;

    SmartRefreshLayout refreshLayout;

    ImageView emptyImage;

    private List<VehicleBean> vehicles;

    private MyCarListAdapter adapter;

    /**
     * This is the 1-based page number passed to getVehicleList, and it never drops below 1.
     */
    private int pageIndex = 1;

    private int pageSize = 12;

    /**
     * Delivered on the main thread. It receives events only between registration in initViews and
     * unregistration in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        switch (message.getId()) {
            case 423:
                pageIndex = 1;
                // The list is cleared before the fetch so the reply replaces the data instead of
                // being appended to it.
                vehicles.clear();
                initListeners();
                break;
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_my_car;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new MyCarPresenter(this);
        presenter.attachView(this);
        titleView = findViewById(R.id.title_name);
        listView = findViewById(R.id.mListView);
        refreshLayout = findViewById(R.id.mRefreshLayout);
        emptyImage = findViewById(R.id.blackImage);
        titleView.setText("我的车辆");
        vehicles = new ArrayList<>();
        listView.setOnItemClickListener(this);
        // The adapter holds this same list instance, so vehicles must be changed in place, as
        // clear and addAll do, and never reassigned.
        adapter = new MyCarListAdapter(vehicles, this, new MyCarListAdapter.VehicleChangeListener() {
            @Override
            public void onChanged() {
                pageIndex = 1;
                vehicles.clear();
                initListeners();
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void showVehicles(AppBeans<VehicleBean> beans) {
        if (beans != null) {
            if (beans.isSuccess()) {
                if (!beans.getContent().isEmpty()) {
                    vehicles.addAll(beans.getContent());
                } else if (pageIndex > 1) {
                    pageIndex--;
                }
                // Visibility depends on the whole accumulated list, not on this page alone.
                if (!vehicles.isEmpty()) {
                    emptyImage.setVisibility(View.GONE);
                } else {
                    emptyImage.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(beans.getMessage());
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        } else if (pageIndex > 1) {
            // A null reply is rolled back like a failure, but no toast is shown.
            pageIndex--;
        }
        // Both indicators are stopped whatever started the fetch, including failed and null
        // replies.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListeners() {
        // The driver id is read from UserSession on each call, together with the current
        // pageIndex.
        presenter.getVehicleList(UserSession.getDriverId(), pageIndex, pageSize);
    }

    @Override
    public void initData() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reset and refetch run after 1000 ms.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        vehicles.clear();
                        initListeners();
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
                        // The index is incremented before the fetch, and showVehicles undoes this
                        // when the page is empty or fails.
                        pageIndex++;
                        initListeners();
                    }
                }, 1000);
            }
        });
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.add_car).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.add_car:
                // The stored value defaults to 0 and is cast to int. Only status 3 is blocked.
                int status = (int) SharedPrefUtil.getValue(AppContextHolder.getContext(), "driver_status", 0);
                if (status == 3) {
                    showToast("账号封号中，请联系客服");
                } else {
                    Intent intentCar = new Intent(this, VehicleAddActivity.class);
                    startActivity(intentCar);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intentCar = new Intent(this, VehicleDetailActivity.class);
        // position indexes straight into vehicles, the list the adapter shows.
        intentCar.putExtra("VehicleBean", vehicles.get(position));
        startActivity(intentCar);
    }
}
