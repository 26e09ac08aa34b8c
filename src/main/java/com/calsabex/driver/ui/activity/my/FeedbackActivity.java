/*
 * Collects a feedback category and free text, sends them through the presenter, and closes the
 * screen when the server reports success. initData builds the title bar and a four-column grid of
 * fixed categories. Tapping an item stores its id in typeId, and the confirm button checks the
 * text and calls presenter.sendFeedback(typeId, content). The result comes back through
 * showFeedbackResult.
 */
package com.calsabex.driver.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsabex.driver.util.StringUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.FeedbackAdapter;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.QaType;
import com.calsabex.driver.ui.activity.my.presenter.FeedbackSubmitPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.FeedbackView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 意见反馈类
 */
public class FeedbackActivity extends BaseActivity<FeedbackSubmitPresenterImpl> implements FeedbackView, View.OnClickListener, FeedbackAdapter.FeedbackItemListener {

    ImageView     leftImage;
    TextView      titleText;
    EditText      contentEdit;
    RecyclerView  recyclerView;
    /**
     * Category id sent with the feedback. It starts at 1, the id of the first listed category, so
     * submitting without tapping a category sends that one.
     */
    int typeId = 1;

    List<QaType>     qaTypes;
    FeedbackAdapter  adapter;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached here, before any confirm click can reach
        // sendFeedback.
        presenter = new FeedbackSubmitPresenterImpl(this);
        presenter.attachView(this);

        titleText   = (TextView) findViewById(R.id.title_name);
        leftImage   = (ImageView) findViewById(R.id.left_img);
        contentEdit = (EditText) findViewById(R.id.contentEt);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);


        titleText.setText("意见反馈");
        leftImage.setImageResource(R.mipmap.arrow_left_white);
        leftImage.setVisibility(View.VISIBLE);

        // Ids are not positions: positions 0 to 3 map to ids 1, 2, 5 and 0, so tapping position 2
        // sends id 5.
        qaTypes = new ArrayList<>();
        qaTypes.add(new QaType(1,"体验问题"));
        qaTypes.add(new QaType(2,"订单问题"));
        qaTypes.add(new QaType(5,"提现问题"));
        qaTypes.add(new QaType(0,"其他"));


        // Four columns for four categories places them all in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new FeedbackAdapter(qaTypes, context, this);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void onItemClick(View view, int position) {
        // Looks up the id by position, then marks that position in the adapter and redraws every
        // item so the previous highlight is cleared.
        typeId = qaTypes.get(position).getId();
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

    }

    private void requestAppPermissions() {

        // The text is trimmed, so input made only of spaces counts as empty and stops the submit
        // with a toast.
        String content = contentEdit.getText().toString().trim();

        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请填写反馈内容");
            return;
        }

        presenter.sendFeedback(typeId, content);

    }

    @Override
    public void showFeedbackResult(AppBean orderStatus) {
        // A null result is ignored without any message. A failed result shows the server's message
        // and keeps the screen open so the user can submit again.
        if (orderStatus != null) {
            if (orderStatus.isSuccess()) {
                showToast("提交成功");
                finish();
            } else {
                showToast(orderStatus.getMessage());
            }

        }
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.left_img:
                finish();
                break;
            case R.id.confirm_btn:
                requestAppPermissions();
                break;

            default:
                break;
        }
    }

}
