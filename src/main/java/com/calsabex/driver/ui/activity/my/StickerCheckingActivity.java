/*
 * Shows the status of a sticker application and, in one state, offers a path to a reimbursement
 * request. initData reads sticker_checking_type from the launching intent and picks the title, the
 * texts and whether applyLayout shows. It then asks the presenter for sticker info.
 * showStickerDetail stores the vehicle id from that info, and the apply button needs it before it
 * can open ReimburseApplyActivity. The right-hand text opens either the record list or the
 * explanation page, depending on its current label.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.presenter.StickerInfoPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.StickerCheckingView;

/**
 * @desc 车贴申请结果页
 */
public class StickerCheckingActivity extends BaseActivity<StickerInfoPresenterImpl> implements StickerCheckingView, View.OnClickListener {
    TextView titleText, rightText, explainTitle, explainText;
    LinearLayout applyLayout;

    int vehicleId;//根据车贴详情获取

    /**
     * 车贴申请审核类型
     */
    public static final int CHECKING_FIRST_APPLY = 0;//刚申请完毕
    /**
     * These values arrive as the sticker_checking_type extra; StickerActivity sends
     * CHECKING_FIRST_APPLY after a successful apply.
     */
    public static final int CHECKING_REPEAT_APPLY = 2;//已提交申请
    public static final int CHECKING_CHECKING = 3;//审核中
    public static final int CHECKING_REPORT_APPLY = 5;//去申请报销

    /**
     * @param savedInstanceState :初始化页面数据
     * @Description :初始化页面的元素和动作的方法
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        presenter = new StickerInfoPresenterImpl(this);
        presenter.attachView(this);
        // Stays 0 until showStickerDetail succeeds. While it is 0, the apply button requests the
        // sticker info again instead of opening the reimbursement screen.
        vehicleId = 0;

        titleText = (TextView) findViewById(R.id.title_name);
        rightText = findViewById(R.id.right_text);
        explainTitle = findViewById(R.id.sticker_explain_title);
        explainText = findViewById(R.id.sticker_explain_text);
        applyLayout = findViewById(R.id.applyLL);

        titleText.setText("我的车贴");
        rightText.setText("车贴说明");
        rightText.setVisibility(View.VISIBLE);
        // A missing extra falls back to CHECKING_FIRST_APPLY. A type that matches none of the four
        // branches below leaves the layout's own texts and applyLayout visibility unchanged.
        int checkingType = getIntent().getIntExtra("sticker_checking_type", CHECKING_FIRST_APPLY);
        if (checkingType == CHECKING_FIRST_APPLY){//刚申请
            applyLayout.setVisibility(View.GONE);
            explainTitle.setText(R.string.text_sticker_checked);
            explainText.setText(R.string.text_sticker_checked_explain);

        }else if (checkingType == CHECKING_REPEAT_APPLY){//已提交申请
            applyLayout.setVisibility(View.GONE);
            explainTitle.setText(R.string.has_submit_sticker);
            explainText.setText(R.string.sticker_apply_text);

        }else if (checkingType == CHECKING_CHECKING) {//已经申请，审核中
            // Only this state shows applyLayout, which holds the reimbursement button.
            applyLayout.setVisibility(View.VISIBLE);
            explainTitle.setText(R.string.sticker_checking);
            explainText.setText(R.string.sticker_checking_text);

        }else if (checkingType == CHECKING_REPORT_APPLY) {//报销申请
            // Only this branch changes the right text to "申请记录", and onClick matches that exact
            // label to open StickerRecordActivity instead of the explanation page.
            titleText.setText("报销申请");
            rightText.setText("申请记录");
            applyLayout.setVisibility(View.GONE);
            explainTitle.setText(R.string.has_apply_sticker);
            explainText.setText(R.string.sticker_checking_text);
        }
        // Runs after the texts are set. It only asks the presenter for sticker info, and the reply
        // reaches showStickerDetail.
        requestAppPermissions();
    }

    @Override
    public void showStickerDetail(AppBean<StickerBean> appBean) {
        if (appBean != null) {
            if (appBean.isSuccess()) {
                // Only a successful reply sets vehicleId. A null reply is ignored, and a failure
                // shows the message and leaves vehicleId as it was.
                vehicleId = appBean.getContent().getStickerRecordVo().getVehicleId();
            } else {
                showToast(appBean.getMessage());
            }
        }
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.right_text).setOnClickListener(this);
        findViewById(R.id.apply_text).setOnClickListener(this);
    }

    /**
     * @return :页面的布局
     * @Description :返回activity的布局
     */
    @Override
    public Object getLayout() {
        return R.layout.activity_sticker_checking;
    }

    /**
     * Only triggers loadStickerInfo. onClick calls it again to retry fetching the vehicle id.
     */
    public void requestAppPermissions() {
        presenter.loadStickerInfo();
    }


    /**
     * 设置点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.apply_text://申报销
                // With no vehicle id yet, the tap only re-requests the sticker info. After a
                // successful reply, the next tap opens ReimburseApplyActivity with the id.
                if (vehicleId == 0) {
                    requestAppPermissions();
                    break;
                }
                intent = new Intent(this, ReimburseApplyActivity.class);
                intent.putExtra("vehicle_id", vehicleId);
                startActivity(intent);
                break;

            case R.id.right_text:
                // The target depends on the label text, not the checking type, so changing the
                // string set in the CHECKING_REPORT_APPLY branch would stop this match.
                if (rightText.getText().toString().trim().equals("申请记录")) {
                    intent = new Intent(this, StickerRecordActivity.class);
                } else {
                    intent = new Intent(this, StickerExplainActivity.class);
                }
                startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
