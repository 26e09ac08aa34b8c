/*
 * Lets a driver choose a reason for an order and submit it. initData prepares an empty reasonList,
 * the list layout and a gray, disabled submit button, and initListener asks the presenter for the
 * reasons. onCancelReasonsLoaded refills reasonList and builds the adapter. A row tap stores that
 * row's text in cannelReason, checks that row alone, shows the remark box for a "其他" reason and
 * enables submit. onClick sends orderNo with the chosen or typed reason, and onDetailLoaded opens
 * the order pool on success.
 */
package com.calsabex.driver.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.CannelReasonAdapter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AppBeans;
import com.calsabex.driver.ui.activity.main.OrderPoolActivity;
import com.calsabex.driver.ui.activity.order.contract.CancelRepushView;
import com.calsabex.driver.ui.activity.order.presenter.CancelRepushPresenter;
import com.calsabex.driver.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderCannelActivity extends BaseActivity<CancelRepushPresenter>
        implements CancelRepushView, View.OnClickListener {

    RecyclerView mRecyclerView;
    TextView titleName;
    EditText mEditText;
    Button submit_btn;

    /**
     * Shared by reference with the adapter; the row listener reads the tapped reason text from it
     * by position.
     */
    List<String> reasonList;

    LinearLayout remarkLL;

    /**
     * Replaced on every reason load; the row listener resets and sets checks through its checked
     * map.
     */
    CannelReasonAdapter reasonAdapter;
    String orderNo;
    /**
     * Starts empty, so submit is refused until a reason row is tapped. When the "其他" reason is
     * submitted, the typed text is sent in its place.
     */
    String cannelReason = "";


    @Override
    public void onDetailLoaded(AppBean appBean) {
        // A null result does nothing: no toast appears and the screen stays open.
        if (appBean != null) {
            if (appBean.isSuccess()) {
                // On success the order pool opens and this screen finishes, so back does not
                // return to the sent form; on failure only the message shows and the form stays
                // for another try.
                startActivity(new Intent(OrderCannelActivity.this, OrderPoolActivity.class));
                showToast(appBean.getMessage());
                finish();
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    @Override
    public void onCancelReasonsLoaded(AppBeans<String> appBeans) {
        reasonList.clear();
        reasonList.addAll(appBeans.getContent());
        // Each load builds a new adapter over the same reasonList, with a fresh row listener bound
        // to this activity.
        reasonAdapter = new CannelReasonAdapter(reasonList, context, new ReasonItemClickListener());
        mRecyclerView.setAdapter(reasonAdapter);
        reasonAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new CancelRepushPresenter(this);
        presenter.attachView(this);
        titleName.setText("改派原因");

        orderNo = getIntent().getStringExtra("order_no");

        // Created before the reason request, because onCancelReasonsLoaded clears and refills this list.
        reasonList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // Submit starts disabled on the gray background; only a row tap enables it and turns it
        // red.
        submit_btn.setEnabled(false);
        submit_btn.setEnabled(false);
        submit_btn.setBackgroundResource(R.drawable.gray_bg_btn);
        remarkLL.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // Uses the presenter created in initData; the reasons come back through
        // onCancelReasonsLoaded.
        presenter.loadReasons();
    }

    @Override
    public void initOther() {
        submit_btn.setOnClickListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_order_cannel;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back image only closes the screen, nothing is sent, and the break keeps it out
            // of the submit branch.
            case R.id.left_img: {
                finish();
            }

            break;
            case R.id.submit_btn: {
                // cannelReason is empty only until the first row tap, so this refuses a submit
                // made with no reason chosen.
                if (StringUtils.isEmpty(cannelReason)) {
                    ToastUtils.c(this, "请选择订单取消原因");
                    return;
                }
                // Copied so the typed text replaces only the value sent; cannelReason keeps the
                // row text, so the remark check applies again on a later submit.
                String reason = cannelReason;
                //如果是其他原因
                if (cannelReason.contains("其他")) {
                    // Trimmed, so input of spaces alone counts as empty and is refused; choosing
                    // "其他原因" and typing "  late " sends "late".
                    String content = mEditText.getText().toString().trim();
                    if (StringUtils.isEmpty(content)) {
                        com.blankj.utilcode.util.ToastUtils.showLong("请输入取消原因!");
                        return;
                    }
                    reason = content;
                }
                //提交订单请求
                presenter.loadOrderInfo(orderNo, reason);
            }
        }
    }

    /**
     * 原因列表点击的监听
     */
    private class ReasonItemClickListener implements CannelReasonAdapter.CannelReasonItemListener {

        @Override
        public void onItemClick(View view, int position) {
            cannelReason = reasonList.get(position);
            // Sets keys 0 to size minus one to false and then marks the tapped row, so one row is
            // checked: tapping row 2 of four leaves 0, 1 and 3 false and 2 true.
            for (int i = 0; i < reasonAdapter.getCheckedMap().size(); i++) {
                reasonAdapter.getCheckedMap().put(i, false);
            }
            reasonAdapter.getCheckedMap().put(position, true);


            // Any reason whose text contains "其他" shows the remark box; picking another row hides
            // it, but the typed text stays in mEditText and is not sent.
            if (cannelReason.contains("其他")) {
                remarkLL.setVisibility(View.VISIBLE);
            } else {
                remarkLL.setVisibility(View.GONE);
            }

            reasonAdapter.notifyDataSetChanged();

            // Every tap enables submit, and nothing in this class disables it again.
            submit_btn.setEnabled(true);
            submit_btn.setBackgroundResource(R.drawable.red_bg_btn);
        }
    }
}
