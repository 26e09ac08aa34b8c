/*
 * Shows a fixed under-review notice for reimbursement and offers links to the apply form and the
 * record list. On setup it asks the presenter for the sticker record, and showStickers keeps that
 * record's vehicle id. Tapping apply passes the id to ReimburseApplyActivity as the vehicle_id
 * extra, or reloads the record while the id is still 0.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.driver.R;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.StickerBean;
import com.calsabex.driver.ui.activity.my.presenter.StickerPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.ReimburseCheckingView;

/**
 * 报销审核中页面
 */
public class ReimburseCheckingActivity extends BaseActivity<StickerPresenterImpl> implements ReimburseCheckingView, View.OnClickListener {


    @BindView(R.id.title_name)
    TextView mTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.sticker_explain_title)
    TextView stickerExplainTitle;
    @BindView(R.id.sticker_explain_text)
    TextView stickerExplainText;
    @BindView(R.id.applyLL)
    LinearLayout applyLL;

    /**
     * Stays 0 until showStickers succeeds. While it is 0, a tap on apply_text requests the sticker
     * again instead of opening the apply page.
     */
    int vehicleId = 0;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before any view setup, because
        // requestAppPermissions below calls it.
        presenter=new StickerPresenterImpl(this);
        presenter.attachView(this);
        rightText.setVisibility(View.VISIBLE);
        mTitle.setText("报销申请");

        rightText.setText("申请记录");
        // The apply row is hidden, so this page shows only the explanation texts.
        applyLL.setVisibility(View.GONE);
        stickerExplainTitle.setText(R.string.has_apply_sticker);
        stickerExplainText.setText(R.string.sticker_explain_text);
        // This call only loads the sticker record; no permissions are requested.
        requestAppPermissions();
    }

    @Override
    public void initOther() {
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.right_text).setOnClickListener(this);
        findViewById(R.id.apply_text).setOnClickListener(this);


    }

    @Override
    public Object getLayout() {
        return R.layout.activity_sticker_checking;
    }

    public void requestAppPermissions() {
        // The reply arrives in showStickers.
        presenter.loadStickers();
    }

    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()){
            case R.id.left_img:
                finish();
                break;
            case R.id.right_text:
                intent=new Intent(this, StickerRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.apply_text:
                if (vehicleId == 0) {
                    requestAppPermissions();
                    break;
                }
                intent=new Intent(this, ReimburseApplyActivity.class);
                // This key must match the one that ReimburseApplyActivity.initData reads with
                // getIntExtra.
                intent.putExtra("vehicle_id",vehicleId);
                startActivity(intent);
        }
    }

    /**
     * On success, the content and its sticker record are read without null checks, so both must be
     * present. On failure, vehicleId keeps its previous value.
     */
    @Override
    public void showStickers(AppBean<StickerBean> result) {
        if (result!=null){
            if (result.isSuccess()){
                vehicleId=result.getContent().getStickerRecordVo().getVehicleId();
            }else {
                showToast(result.getMessage());
            }
        }
    }
}
