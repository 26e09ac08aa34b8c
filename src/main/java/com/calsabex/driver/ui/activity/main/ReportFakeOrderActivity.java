/*
 * Lets a driver report an order as fake by choosing one reason from a server-supplied list.
 * initData wires the views and keeps the submit button disabled and grey; initListener asks the
 * presenter for the reasons, and showReports fills the RecyclerView. ReasonClickListener records
 * the chosen monitorType and reason, marks only that row as checked and enables a red submit
 * button. Submitting sends the order number, reason and type through the presenter, and
 * onSubmitResult opens OrderPoolActivity on success or shows the server message.
 */
package com.calsabex.driver.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.ReportFakeOrderAdapter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.ReportFakeBean;
import com.calsabex.driver.ui.activity.main.contract.ReportFakeView;
import com.calsabex.driver.ui.activity.main.presenter.ReportPresenter;
import com.calsabex.driver.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportFakeOrderActivity extends BaseActivity<ReportPresenter> implements View.OnClickListener, ReportFakeView {

    RecyclerView recyclerView;

    Button submitBtn;

    TextView titleText;
    private String orderNo;

    private ReportFakeOrderAdapter adapter;

    private List<ReportFakeBean> reports;

    /**
     * Zero means no reason chosen yet; onClick refuses to submit in that state.
     */
    private int monitorType; // 假单类别
    private String reason = "";

    @Override
    public Object getLayout() {
        return R.layout.activity_report_fake_order;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new ReportPresenter(this);
        presenter.attachView(this);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        titleText = (TextView) findViewById(R.id.title_name);
        submitBtn = (Button) findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        titleText.setText("举报假单");
        orderNo = getIntent().getStringExtra("order_no");
        reports = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        submitBtn.setEnabled(false);
        submitBtn.setBackgroundResource(R.drawable.report_gray_btn);
        submitBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initListener() {
        // 加载举报 类别
        presenter.loadFakeReports(3, orderNo);
    }

    /**
     * The button is greyed and disabled before the request to block repeat submissions. If the
     * server rejects the report it stays disabled until another reason is tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn: // 提交反馈
                if (monitorType == 0) {
                    ToastUtils.show(this, "请选择订单取消原因");
                    return;
                }
                submitBtn.setEnabled(false);
                submitBtn.setBackgroundResource(R.drawable.report_gray_btn);
                submitBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
                presenter.submitReport(orderNo, reason, monitorType);
                break;
            case R.id.left_img: // 返回
                finish();
                break;

        }
    }

    /**
     * Replaces the list contents and builds a new adapter over the same list; a null or
     * unsuccessful response leaves the current list unchanged.
     */
    @Override
    public void showReports(AppBeans<ReportFakeBean> reports) {
        if (reports != null) {
            if (reports.isSuccess()) {
                this.reports.clear();
                this.reports.addAll(reports.getContent());
                adapter = new ReportFakeOrderAdapter(this.reports, context, new ReasonClickListener());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private class ReasonClickListener implements ReportFakeOrderAdapter.OnReasonSelectListener {

        /**
         * Single choice: every index from 0 up to the checked-state map's current size is set
         * false, then only the tapped row is set true. The row's type and reason are stored for
         * submission.
         */
        @Override
        public void onItemClick(View view, int postion) {
            monitorType = reports.get(postion).getMonitorType();
            reason = reports.get(postion).getReason();
            for (int i = 0; i < adapter.getCheckedStates().size(); i++) {
                adapter.getCheckedStates().put(i, false);
            }
            adapter.getCheckedStates().put(postion, true);
            adapter.notifyDataSetChanged();
            submitBtn.setEnabled(true);
            submitBtn.setBackgroundResource(R.drawable.red_bg_btn);
            submitBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null result does nothing, leaving the submit button disabled; on success the order pool
     * opens and this screen finishes.
     */
    @Override
    public void onSubmitResult(AppBean result) {
        if (result != null) {
            if (result.isSuccess()) {
                submitBtn.setBackgroundResource(R.drawable.red_bg_btn);
                submitBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
                submitBtn.setEnabled(true);
                startActivity(new Intent(context, OrderPoolActivity.class));
                showToast(result.getMessage());
                finish();
            } else {
                showToast(result.getMessage());
            }
        }
    }
}
