/*
 * Lists the driver's vehicles so one can be picked and a sticker applied for it. initData sets up
 * the views and an empty vehicleList. initListener asks the presenter for the list, and
 * showRankingStickers appends the result, toggles the empty image and builds an adapter around
 * that same list. A row tap stores the picked vehicle's id, and the submit button sends it through
 * loadStickerOrder; a successful reply opens StickerCheckingActivity in its first-apply state and
 * closes this screen. Pull-to-refresh and load-more both wait one second, clear the list and
 * reload it through initListener.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.StickerAdapter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.DriverVehicleBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.presenter.StickerOrderPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.StickerApplyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 我的车贴，选择车辆申请车贴
 */
public class StickerActivity extends BaseActivity<StickerOrderPresenterImpl> implements StickerApplyView,
        StickerAdapter.OnItemClickListener, View.OnClickListener {
    TextView titleText, rightText;
    SmartRefreshLayout refreshLayout;
    ImageView blackImage;
    RecyclerView recyclerView;
    StickerAdapter adapter;

    /**
     * Backing list handed to StickerAdapter. showRankingStickers appends to it and the refresh
     * handlers clear it, so the adapter sees both changes without being given a new list.
     */
    List<DriverVehicleBean> vehicleList;
    /**
     * Driver vehicle id of the tapped row. 0 means nothing has been picked yet, and the submit
     * button checks for that before ordering.
     */
    int selectedVehicleId;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created and attached here so that later calls such as loadStickerList and
        // loadStickerOrder have a presenter and a view to report back to.
        presenter = new StickerOrderPresenterImpl(this);
        presenter.attachView(this);

        titleText = (TextView) findViewById(R.id.title_name);
        rightText = findViewById(R.id.right_text);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.mRefreshLayout);
        blackImage = findViewById(R.id.blackImage);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        titleText.setText("我的车贴");
        rightText.setText("车贴说明");
        rightText.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Created empty here because showRankingStickers adds to it, so it must exist before the
        // first reply arrives.
        vehicleList = new ArrayList<>();
    }

    @Override
    public void onItemClick(View view, int position) {
        // 单选：只保留当前点击项为选中状态
        for (int i = 0; i < adapter.getCheckedStates().size(); i++) {
            adapter.getCheckedStates().put(i, false);
        }
        adapter.getCheckedStates().put(position, true);
        // The id is read from vehicleList at the same position, so the adapter's rows and this
        // list must stay in the same order.
        selectedVehicleId = vehicleList.get(position).getDriverVehicleId();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRankingStickers(AppBean<StickerBean> appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                // A non-empty reply is appended, not swapped in, so a reload shows no duplicates
                // only if the refresh handlers cleared vehicleList first.
                if (!appBean.getContent().getDriverVehicleList().isEmpty()) {
                    vehicleList.addAll(appBean.getContent().getDriverVehicleList());
                }
                if (!vehicleList.isEmpty()) {
                    blackImage.setVisibility(View.GONE);
                } else {
                    blackImage.setVisibility(View.VISIBLE);
                }
                // A new adapter is built on each successful reply, and it wraps the same
                // vehicleList instance.
                adapter = new StickerAdapter(vehicleList, context, this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                showToast(appBean.getMessage());
            }
        }
        // Both indicators are stopped whatever the outcome, including a null or failed reply.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Guarded because adapter stays null until the first successful reply.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        presenter.loadStickerList();
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.right_text).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // After a one-second delay the list is emptied and the current adapter is notified.
        // initListener then runs again, which calls super.initListener and reloads the whole list
        // through loadStickerList.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vehicleList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        initListener();
                    }
                }, 1000);
            }
        });
        // Load-more does the same as refresh: it clears vehicleList and reloads everything, since
        // loadStickerList takes no page argument.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {


                    @Override
                    public void run() {
                        vehicleList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        initListener();

                    }
                }, 1000);
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_sticker;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.right_text:
                startActivity(new Intent(this, StickerExplainActivity.class));
                break;
            case R.id.submit_btn:
                // 0 is the unset value of selectedVehicleId, so submitting with no row picked
                // shows a toast and sends nothing.
                if (selectedVehicleId == 0) {
                    showToast("请选择车辆！");
                    return;
                }
                // The reply to this order arrives in showStickerApplyResult.
                presenter.loadStickerOrder(0, selectedVehicleId);
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showStickerApplyResult(AppBean appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                // On success the checking screen opens with CHECKING_FIRST_APPLY and this activity
                // finishes, so back does not return to the vehicle list.
                Intent checkingIntent = new Intent(this, StickerCheckingActivity.class);
                checkingIntent.putExtra("sticker_checking_type", StickerCheckingActivity.CHECKING_FIRST_APPLY);
                startActivity(checkingIntent);
                finish();
            } else {
                showToast(appBean.getMessage());
            }
        }
    }


}
