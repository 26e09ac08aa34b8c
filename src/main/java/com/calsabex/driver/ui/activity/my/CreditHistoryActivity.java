/*
 * Lists the driver's credit-score records. initData creates and attaches
 * CreditScoreRecordPresenterImpl and builds a divided RecyclerView over the records list,
 * initListener requests records for the session user, and showCreditRecords receives them. Each
 * row shows a record's description, time and current score, and the left icon finishes the
 * activity.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonQuickAdapter;
import com.calsabex.driver.R;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.entity.CreditScoreRecordBean;
import com.calsabex.driver.ui.activity.my.presenter.CreditScoreRecordPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.CreditRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 信用积分记录页面
 */
public class CreditHistoryActivity extends BaseActivity<CreditScoreRecordPresenterImpl> implements CreditRecordView, View.OnClickListener {

    TextView titleText;
    ImageView leftImage;
    RecyclerView recyclerView;
    /**
     * Backing list of adapter, filled in place by showCreditRecords.
     */
    List<CreditScoreRecordBean> records;
    CommonQuickAdapter<CreditScoreRecordBean> adapter;

    @Override
    public void initData(@Nullable Bundle bundle) {
        presenter = new CreditScoreRecordPresenterImpl(this);
        presenter.attachView(this);
        titleText = findViewById(R.id.title_name);
        leftImage = findViewById(R.id.left_img);
        recyclerView = findViewById(R.id.mRecyclerView);

        titleText.setText(R.string.title_credit_history);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        records = new ArrayList<>();
        adapter = new CommonQuickAdapter<CreditScoreRecordBean>(R.layout.item_credit_history_layout, records) {
            @Override
            public void convertItem(BaseViewHolder helper, CreditScoreRecordBean item) {
                helper.setText(R.id.credit_title, item.getStr());
                helper.setText(R.id.evaluate_time_text, item.getTime());
                // Appending an empty string turns the score into text, so the CharSequence form of
                // setText is used rather than the one that takes a number as a string resource id.
                helper.setText(R.id.sroce_text, item.getCurScore() + "");
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showCreditRecords(AppBeans<CreditScoreRecordBean> creditRecords) {
        // A successful response is appended to records without clearing, so each call adds rows; a
        // failed one shows its message as a toast instead. The adapter is refreshed either way.
        if (creditRecords.isSuccess()) {
            records.addAll(creditRecords.getContent());
        } else {
            showToast(creditRecords.getMessage());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        // Needs initData to have run first, since the presenter is created there.
        presenter.loadCreditScoreRecords(UserSession.getUserId());
    }

    @Override
    public void initOther() {
        leftImage.setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_credit_history;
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
